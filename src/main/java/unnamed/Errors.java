/*
 * Builds the exceptions that the app's callbacks throw, and the messages of its reports.
 * argumentError throws with its code; stateError only logs.
 */
package unnamed;

import android.util.Log;

public final class Errors {
    private Errors() {
    }

    public static RuntimeException unexpected(Object value) {
        return new IllegalStateException(String.valueOf(value));
    }

    public static RuntimeException castFailure(Object value) {
        return new ClassCastException(String.valueOf(value));
    }

    public static RuntimeException asError(Object value) {
        return new IllegalStateException(String.valueOf(value));
    }

    public static RuntimeException unsupportedSetter(Object value) {
        return new UnsupportedOperationException(String.valueOf(value));
    }

    public static void argumentError(String code) {
        throw new IllegalArgumentException(code);
    }

    public static void stateError(String message) {
        Log.e("Errors", message);
    }

    public static String formatMessage(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    // A session state kept as an int is its own ordinal and name.
    public static int ordinal(int state) {
        return state;
    }

    public static String stateName(int state) {
        return String.valueOf(state);
    }

    public static int ordinalOf(Object state) {
        return ((Enum) state).ordinal();
    }

    public static String nameOf(Object state) {
        return ((Enum) state).name();
    }
}
