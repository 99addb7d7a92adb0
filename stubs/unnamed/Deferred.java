/* Stand-in (compile only) for androidx.activity's OnBackPressedDispatcher with its fallback. */
package unnamed;

public final class Deferred {
    public final ActivityTask fallback;

    public Deferred(ActivityTask fallback) {
        this.fallback = fallback;
    }
}
