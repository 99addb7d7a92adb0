/* Stand-in for androidx.core's ContextCompat.checkSelfPermission and getMainExecutor (an AAR). */
package unnamed;

import android.content.Context;

public final class PermissionChecks {
    /**
     * Skips ContextCompat's fallback for the notification permission below API 33.
     */
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static java.util.concurrent.Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
