/* Builds the unchecked exceptions that the app's callbacks throw, and formats report messages. */
package unnamed;

public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    public static RuntimeException create(Object value) {
        return new IllegalStateException(String.valueOf(value));
    }

    public static RuntimeException createIllegalArgument(Object value) {
        return new IllegalArgumentException(String.valueOf(value));
    }

    public static RuntimeException wrap(Object value) {
        // A Throwable becomes the cause; any other value, null included, becomes the message
        // through String.valueOf.
        return value instanceof Throwable ? new RuntimeException((Throwable) value) : new RuntimeException(String.valueOf(value));
    }

    /**
     * The prefix comes first: format(7, "code ") gives "code 7".
     */
    public static String format(int value, String prefix) {
        return prefix + value;
    }
}
