/* Stand-in for androidx.core's ContextCompat.checkSelfPermission (an AAR). */
package unnamed;

import android.content.Context;

public final class PermissionChecks {
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
