/*
 * Answers two permission questions. hasPermission asks whether the app's manifest requests a
 * permission. hasAllPermissions asks whether every name given is granted.
 */
package tms.zipptork;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;

public final class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        context.getClass();
        String[] requestedPermissions = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));
            } else {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            }
            if (packageInfo != null) {
                requestedPermissions = packageInfo.requestedPermissions;
            }
        } catch (Exception unused) {
            // Any lookup failure, such as a missing package, counts as an empty list and makes the
            // answer false.
            requestedPermissions = null;
        }
        if (requestedPermissions == null || requestedPermissions.length == 0) {
            return false;
        }
        return CollectionsKt.listOf(Arrays.copyOf(requestedPermissions, requestedPermissions.length)).contains(permission);
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // An empty array returns true. The loop stops at the first name not granted.
        for (String permission : permissions) {
            context.getClass();
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
