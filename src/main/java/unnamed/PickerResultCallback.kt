/*
 * Receives the export picker's result from the activity's result registry. It unregisters the
 * launcher once and releases the guard, then hands the result to the publishing callback. When
 * the guard no longer holds this launch, the invoke was already settled and the result is dropped.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback
import kotlin.jvm.internal.Ref
import tms.zipptork.MainActivity

class PickerResultCallback(
    val activity: MainActivity,
    val pending: PickerLauncher,
    val callback: (Any?) -> Any?,
    val pickerCallback: (Any?, Any?) -> Any?,
    val launcherRef: Ref.ObjectRef<Any?>,
) : ActivityResultCallback {
    override fun onActivityResult(result: Any?) {
        val launcher = launcherRef.element as ActivityResultLauncher?
        launcherRef.element = null
        launcher?.unregister()
        val state = ActivityHolder.pickerState
        if (state.guard !== pending) return
        state.guard = null
        try {
            pickerCallback(activity, result)
        } catch (error: Exception) {
            callback(error.message ?: "EXPORT_PUBLISH_FAILED")
        }
    }
}
