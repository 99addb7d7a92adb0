/* Stand-in (compile only) for ComponentActivity's observer that hands the back dispatcher its invoker. */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public final class ReadyObserver implements LifecycleObserver {
    public final Deferred dispatcher;
    public final LifecycleActivity activity;

    public ReadyObserver(Deferred dispatcher, LifecycleActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }
}
