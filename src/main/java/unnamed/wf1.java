/*
 * Base of the generated messages: the default instance of each message class, and the int-keyed
 * dispatch every message answers (1 memo byte, 3 message info, 4 new instance, 5 builder, 6 default
 * instance). The subclasses spell the registration h, registerDefaultInstance or registerDefault.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class wf1 {
    private static final ConcurrentHashMap<Class<?>, wf1> defaultInstances = new ConcurrentHashMap<>();

    public static void h(Class<?> type, wf1 defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public static void registerDefaultInstance(Class<?> type, wf1 defaultInstance) {
        h(type, defaultInstance);
    }

    public static void registerDefault(Class<?> type, wf1 defaultInstance) {
        h(type, defaultInstance);
    }

    public static wf1 e(Class<?> type) {
        wf1 instance = defaultInstances.get(type);
        if (instance == null) {
            // The class registers itself in its static initialiser.
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = defaultInstances.get(type);
            if (instance == null) {
                throw new IllegalStateException("No default instance for " + type.getName());
            }
        }
        return instance;
    }

    public abstract Object m(int method, wf1 other);

    public final MessageBuilder createBuilder() {
        return (MessageBuilder) m(5, null);
    }
}
