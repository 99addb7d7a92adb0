/*
 * One export picker launch while it holds ActivityHolder's guard: the activity it runs on, the
 * callback that settles the invoke with an error code, and the registry key its result comes back
 * under, new for each launch.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import tms.zipptork.MainActivity

class PickerLauncher(
    @JvmField val activity: MainActivity,
    @JvmField val callback: (Any?) -> Any?,
) {
    @JvmField
    val key: String = "tms_export_tree#" + nextKey.incrementAndGet()

    private companion object {
        val nextKey = AtomicInteger()
    }
}
