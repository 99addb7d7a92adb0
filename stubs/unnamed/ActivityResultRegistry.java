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

public final class ActivityResultRegistry {
    private final Activity activity;
    private final Map<String, g2> launchers = new HashMap<>();
    private final Map<Integer, a2> callbacks = new HashMap<>();
    private int nextRequestCode = 1;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public g2 register(String key, ContractHolder contract, a2 callback) {
        unregister(key);
        g2 launcher = new g2(this, key, nextRequestCode++, contract);
        launchers.put(key, launcher);
        callbacks.put(launcher.requestCode, callback);
        return launcher;
    }

    void unregister(String key) {
        g2 launcher = launchers.remove(key);
        if (launcher != null) {
            callbacks.remove(launcher.requestCode);
        }
    }

    void launch(g2 launcher, Object input) {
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
        a2 callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.s(contractOf(requestCode).parseResult(resultCode, data));
        return true;
    }

    boolean dispatchPermissions(int requestCode, String[] permissions, int[] grantResults) {
        a2 callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.s(contractOf(requestCode).parsePermissions(permissions, grantResults));
        return true;
    }

    private ContractHolder contractOf(int requestCode) {
        for (g2 launcher : launchers.values()) {
            if (launcher.requestCode == requestCode) {
                return launcher.contract;
            }
        }
        throw new IllegalStateException();
    }
}
