/*
 * Takes an activity result for a TauriActivity and completes the request that a.java left pending
 * in that activity's launchers. The byte P picks the branch: 0 delivers an activity result, any
 * other value a permission answer.
 */
package app.tauri.plugin;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import tms.zipptork.TauriActivity;

import unnamed.StartForResultCallback;

public final class b implements ActivityResultCallback {

    public final byte P;
    public final TauriActivity Q;

    public b(TauriActivity tauriActivity, byte classId) {
        this.P = classId;
        this.Q = tauriActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        byte classId = P;
        TauriActivity activity = this.Q;
        switch (classId) {
            case 0:
                // Only this branch gets an activity result; a permission answer is a map.
                ActivityResult activityResult = (ActivityResult) obj;
                PluginManager.ResultLaunchers resultLaunchers =
                        (PluginManager.ResultLaunchers) PluginManager.launchersByActivity.get(activity);
                PluginManager.PendingResult pendingResult = null;
                if (resultLaunchers != null) {
                    pendingResult = resultLaunchers.pendingResult;
                    // The pending result is taken and cleared before the callback runs. A new
                    // request started from inside the callback is then not rejected as pending.
                    resultLaunchers.pendingResult = null;
                }
                if (pendingResult != null) {
                    StartForResultCallback resultCallback = pendingResult.callback;
                    activityResult.getClass();
                    resultCallback.onResult(activityResult);
                    return;
                }
                // With no launchers or no pending request, the result is dropped.
                return;
            default:
                PluginManager.ResultLaunchers resultLaunchers2 =
                        (PluginManager.ResultLaunchers) PluginManager.launchersByActivity.get(activity);
                // A permission answer goes to the callback waiting for it, cleared first.
                if (resultLaunchers2 != null && resultLaunchers2.pendingPermissionCallback != null) {
                    ActivityResultCallback permissionCallback = resultLaunchers2.pendingPermissionCallback;
                    resultLaunchers2.pendingPermissionCallback = null;
                    permissionCallback.onActivityResult(obj);
                }
                return;
        }
    }
}
