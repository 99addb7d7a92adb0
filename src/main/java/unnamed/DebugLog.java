/*
 * The app's shared error reports. fail, invalidInput and verificationFailed throw with their
 * code, so the code reaches the caller's reject; every other report only logs and returns.
 */
package unnamed;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void fail(String code) {
        throw new IllegalArgumentException(code);
    }

    public static void invalidInput(String code) {
        throw new IllegalArgumentException(code);
    }

    public static void verificationFailed(String code) {
        throw new IllegalStateException(code);
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void reportNull(String message) {
        Log.e(TAG, message);
    }

    public static void reportJoined(String separator, Object first, Object second) {
        Log.e(TAG, first + separator + second);
    }

    public static void noSuchElement() {
        Log.e(TAG, "no such element");
    }

    public static void unsupported(String message) {
        Log.e(TAG, message);
    }

    public static void invalidRange() {
        Log.e(TAG, "invalid range");
    }
}
