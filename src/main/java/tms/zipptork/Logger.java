/*
 * Holds a helper that joins path segments with "/" and returns early when given none.
 */
package tms.zipptork;

import android.text.TextUtils;

public final class Logger {

    public static final class Companion {

        public static void joinPath(String... segments) {
            if (segments.length == 0) {
                return;
            }
            TextUtils.join("/", segments);
        }
    }
}
