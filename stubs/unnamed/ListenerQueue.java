/* Stand-in for Play services' task listener queue: once the task has settled, runs each queued listener on its executor. */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ListenerQueue {
    private final ArrayList<Object[]> queue = new ArrayList<>();

    public synchronized void add(Executor executor, ValueHolder listener) {
        queue.add(new Object[] {executor, listener});
    }

    public void flush(TaskImpl task) {
        Object[][] pending;
        synchronized (this) {
            pending = queue.toArray(new Object[0][]);
            queue.clear();
        }
        for (Object[] entry : pending) {
            ((Executor) entry[0]).execute((Runnable) ((ValueHolder) entry[1]).value);
        }
    }
}
