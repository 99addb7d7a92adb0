/* Stand-in (compile only) for androidx.lifecycle's LegacySavedStateHandleController.attachHandleIfNeeded. */
package androidx.lifecycle;

public final class LegacySavedStateHandleController {
    public static void attachHandleIfNeeded(Object model, Object registry, Object lifecycle) {
    }
}
