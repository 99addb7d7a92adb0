/*
 * The live MainActivity, for code that has no activity of its own (publishExport), and the one
 * export picker that may be in flight: pickerActivity is the activity allowed to launch it and
 * guard the launch that holds it. MainActivity sets both activities when it is created and clears
 * them, failing a held guard, when it is destroyed.
 */
package unnamed

import tms.zipptork.MainActivity

object ActivityHolder {
    @Volatile
    @JvmField
    var current: MainActivity? = null

    @JvmField
    val pickerState = PickerState()

    class PickerState {
        @JvmField
        var pickerActivity: MainActivity? = null

        @JvmField
        var guard: PickerLauncher? = null
    }
}
