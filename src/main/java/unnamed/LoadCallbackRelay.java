/*
 * Forwards success and error results to a wrapped InitCallback and then shuts down the given
 * executor in a finally block, so shutdown still happens when the delegate throws and that
 * exception still propagates.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoadCallbackRelay extends InitCallback {
    public final InitCallback delegate;
    public final ThreadPoolExecutor executor;

    public LoadCallbackRelay(InitCallback callback, ThreadPoolExecutor executor) {
        this.delegate = callback;
        this.executor = executor;
    }

    @Override // unnamed.InitCallback
    public void onSuccess(FragmentStore state) {
        try {
            this.delegate.onSuccess(state);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override // unnamed.InitCallback
    public void onError(Throwable error) {
        try {
            this.delegate.onError(error);
        } finally {
            this.executor.shutdown();
        }
    }
}
