/* Stand-in for the Tauri runtime's activity-result callback: receives the result of a plugin's start-for-result request. */
package unnamed;

import androidx.activity.result.ActivityResult;

public interface StartForResultCallback {
    void onResult(ActivityResult outcome);
}
