/*
 * Takes an activity result for a TauriActivity and completes the request that
 * StartForResultRequest left pending in that activity's launchers. The byte resultKind picks the
 * branch: 0 delivers an activity result, any other value a permission answer.
 */
package app.tauri.plugin;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import tms.zipptork.TauriActivity;

import unnamed.StartForResultCallback;

public final class ActivityResultDispatcher implements ActivityResultCallback {

    public final byte resultKind;
    public final TauriActivity activity;

    public ActivityResultDispatcher(TauriActivity tauriActivity, byte resultKind) {
        this.resultKind = resultKind;
        this.activity = tauriActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        byte resultKind = this.resultKind;
        TauriActivity activity = this.activity;
        switch (resultKind) {
            case 0:
                // Only this branch gets an activity result; a permission answer is a map.
                ActivityResult activityResult = (ActivityResult) obj;
                PluginManager.ResultLaunchers resultLaunchers =
                        PluginManager.launchersByActivity.get(activity);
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
                        PluginManager.launchersByActivity.get(activity);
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
