/*
 * Builds nested descriptors and records them. bind wraps a descriptor with the type it is bound
 * to, withTag wraps it with a tag number, and register records the outer one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    /** One descriptor level: the bound type or the tag around the inner descriptor. */
    public static final class Node {
        public final Class<?> type;
        public final Object inner;
        public final int tag;

        Node(Class<?> type, Object inner, int tag) {
            this.type = type;
            this.inner = inner;
            this.tag = tag;
        }
    }

    public static final List<Object> registered = new ArrayList<>();

    public static Object bind(Class<?> type, Object inner) {
        return new Node(type, inner, 0);
    }

    public static Object withTag(Object inner, int tag) {
        return new Node(null, inner, tag);
    }

    public static Object register(Object descriptor) {
        synchronized (registered) {
            registered.add(descriptor);
        }
        return descriptor;
    }

    private static final java.util.concurrent.Executor background = java.util.concurrent.Executors.newCachedThreadPool();
    private final java.util.Map<Object, Object> entries = new java.util.HashMap<>();

    public Registry(byte kind) {
    }

    public synchronized Object lookup(Object key) {
        return entries.get(key);
    }

    public static void execute(int kind, Runnable task) {
        background.execute(task);
    }
}
