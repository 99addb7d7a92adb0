/*
 * Receives the export picker's result from the activity's result registry. It unregisters the
 * launcher once and releases the guard, then hands the result to the publishing callback. When
 * the guard no longer holds this launch, the invoke was already settled and the result is dropped.
 */
package unnamed

import kotlin.jvm.internal.Ref
import tms.zipptork.MainActivity

class PickerResultCallback(
    val activity: MainActivity,
    val pending: PickerLauncher,
    val callback: (Any?) -> Any?,
    val pickerCallback: (Any?, Any?) -> Any?,
    val launcherRef: Ref.ObjectRef<Any?>,
) : a2 {
    override fun s(result: Any?) {
        val launcher = launcherRef.element as g2?
        launcherRef.element = null
        launcher?.b()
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
