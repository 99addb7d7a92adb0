/* Stand-in for Play services' TaskUtil: settles a task with the result when the status succeeds, else with the status as an error. */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ModuleInstallHelper {
    private ModuleInstallHelper() {
    }

    public static void deliverResult(Status status, Object result, ModuleInstallCallback callback) {
        if (status.isSuccess()) {
            callback.task.tryComplete(result);
        } else {
            callback.task.trySetException(new IllegalStateException(status.toString()));
        }
    }
}
