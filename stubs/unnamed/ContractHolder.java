/*
 * Stand-in for androidx.activity's result contracts. Kind 1 is StartActivityForResult (an Intent
 * in, an ActivityResult out); kind 2 is RequestMultiplePermissions (permission names in, a map of
 * each name to whether it was granted out).
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ContractHolder {
    public final int kind;

    public ContractHolder(int kind) {
        this.kind = kind;
    }

    public Object parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }

    public Object parsePermissions(String[] permissions, int[] grantResults) {
        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            granted.put(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return granted;
    }
}
