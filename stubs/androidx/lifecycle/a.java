/* Stand-in (compile only) for androidx.lifecycle's LegacySavedStateHandleController.attachHandleIfNeeded. */
package androidx.lifecycle;

public final class a {
    public static void a(Object model, Object registry, Object lifecycle) {
    }
}
