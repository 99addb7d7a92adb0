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

    public static boolean hasPermission(Context context, String str) {
        context.getClass();
        String[] strArr = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));
            } else {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            }
            if (packageInfo != null) {
                strArr = packageInfo.requestedPermissions;
            }
        } catch (Exception unused) {
            // Any lookup failure, such as a missing package, counts as an empty list and makes the
            // answer false.
            strArr = null;
        }
        if (strArr == null || strArr.length == 0) {
            return false;
        }
        return CollectionsKt.listOf(Arrays.copyOf(strArr, strArr.length)).contains(str);
    }

    public static boolean hasAllPermissions(Context context, String[] strArr) {
        // An empty array returns true. The loop stops at the first name not granted.
        for (String str : strArr) {
            context.getClass();
            if (context.checkSelfPermission(str) != 0) {
                return false;
            }
        }
        return true;
    }
}
