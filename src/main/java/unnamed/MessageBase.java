/*
 * Base of the generated messages: the default instance of each message class, and the int-keyed
 * dispatch every message answers (1 memo byte, 3 message info, 4 new instance, 5 builder, 6 default
 * instance). Each subclass registers its default instance with registerDefaultInstance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class MessageBase {
    private static final ConcurrentHashMap<Class<?>, MessageBase> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, MessageBase defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public static MessageBase getDefaultInstance(Class<?> type) {
        MessageBase instance = defaultInstances.get(type);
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

    public abstract Object invokeMethod(int method, MessageBase other);

    public final MessageBuilder createBuilder() {
        return (MessageBuilder) invokeMethod(5, null);
    }
}
