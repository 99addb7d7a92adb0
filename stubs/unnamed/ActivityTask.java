/* Stand-in (compile only) for ComponentActivity's back-press fallback. */
package unnamed;

public final class ActivityTask {
    public final LifecycleActivity activity;
    public final int kind;

    public ActivityTask(LifecycleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
