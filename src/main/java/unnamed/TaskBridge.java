/*
 * Pairs an owned TaskImpl with an optional upstream task, relaying the upstream's completion
 * through CompletionRelay on a direct executor; setException completes the owned task only once.
 */
package unnamed;

public final class TaskBridge {
    public final TaskImpl source = new TaskImpl();

    public TaskBridge(ValueHolder task) {
        ((TaskImpl) task.value).addCompleteListener(DirectExecutor.INSTANCE, new ValueHolder(new CompletionRelay(this)));
    }

    public final boolean setException(Exception value) {
        TaskImpl source = this.source;
        Checks.notNull(value, "Exception must not be null");
        synchronized (source.lock) {
            // Only the first completion counts; later calls return false and leave the stored
            // exception as it is.
            if (source.complete) {
                return false;
            }
            source.complete = true;
            source.exception = value;
        }
        // Listeners are flushed outside the lock, after the completed state has been set.
        source.listenerQueue.flush(source);
        return true;
    }

    public TaskBridge() {
    }
}
