/* Stand-in for ComponentActivity's main-thread step that hooks the back dispatcher to the lifecycle. */
package unnamed;

public final class PostedAction implements Runnable {
    public final LifecycleActivity activity;
    public final Deferred dispatcher;
    public final int kind;

    public PostedAction(LifecycleActivity activity, Deferred dispatcher, int kind) {
        this.activity = activity;
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.lifecycleRegistry.addObserver(new ReadyObserver(dispatcher, activity));
    }
}
