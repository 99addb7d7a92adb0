/*
 * Holds a Runnable callback, a CopyOnWriteArrayList of listeners whose iterators see a snapshot
 * while the list changes, and a HashMap cache.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final Runnable callback;
    public final HashMap cache = new HashMap();

    public ListenerRegistry(Runnable callback) {
        this.callback = callback;
    }
}
