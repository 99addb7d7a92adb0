/* Stand-in for Play services' Task implementation: settles once under its lock, then flushes its completion listeners. */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Settles once under the lock, keeping a result or exception, then flushes queued listeners
 * outside it; a listener added after settling is flushed immediately.
 */
public final class TaskImpl {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public Object result;
    public Exception exception;

    public TaskImpl addCompleteListener(Executor executor, ValueHolder listener) {
        listenerQueue.add(executor, listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listenerQueue.flush(this);
        return this;
    }

    public void complete(Object result) {
        if (!tryComplete(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean tryComplete(Object result) {
        return settle(result, null);
    }

    public boolean trySetException(Exception exception) {
        return settle(null, exception);
    }

    private boolean settle(Object result, Exception exception) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        listenerQueue.flush(this);
        return true;
    }
}
