/*
 * Stand-in for androidx.activity's ActivityResultRegistry: each registered key gets a request
 * code; a launch starts the activity or permission request under it, and the activity hands the
 * answer back here, which passes the parsed result to the key's callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultRegistry {
    private final Activity activity;
    private final Map<String, ActivityResultLauncher> launchers = new HashMap<>();
    private final Map<Integer, ActivityResultCallback> callbacks = new HashMap<>();
    private int nextRequestCode = 1;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ActivityResultLauncher register(String key, ContractHolder contract, ActivityResultCallback callback) {
        unregister(key);
        // Request codes here count up from 1, and a key registered again gets a new one;
        // androidx.activity draws them at random from 0x10000 upward and keeps a key's code when
        // it is registered again.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, key, nextRequestCode++, contract);
        launchers.put(key, launcher);
        callbacks.put(launcher.requestCode, callback);
        return launcher;
    }

    void unregister(String key) {
        ActivityResultLauncher launcher = launchers.remove(key);
        if (launcher != null) {
            callbacks.remove(launcher.requestCode);
        }
    }

    void launch(ActivityResultLauncher launcher, Object input) {
        if (launchers.get(launcher.key) != launcher) {
            throw new IllegalStateException("launcher " + launcher.key + " is not registered");
        }
        if (launcher.contract.kind == 2) {
            activity.requestPermissions((String[]) input, launcher.requestCode);
        } else {
            activity.startActivityForResult((Intent) input, launcher.requestCode);
        }
    }

    boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(contractOf(requestCode).parseResult(resultCode, data));
        return true;
    }

    boolean dispatchPermissions(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(contractOf(requestCode).parsePermissions(permissions, grantResults));
        return true;
    }

    private ContractHolder contractOf(int requestCode) {
        for (ActivityResultLauncher launcher : launchers.values()) {
            if (launcher.requestCode == requestCode) {
                return launcher.contract;
            }
        }
        throw new IllegalStateException();
    }
}
