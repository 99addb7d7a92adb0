/* Stand-in for the Rust core's USB and lifecycle entry points (JNI): each call is recorded and answered 0. */
package tms.zipptork.usb

import java.util.concurrent.CopyOnWriteArrayList

object NativeIngress {
    @JvmField
    val calls = CopyOnWriteArrayList<String>()

    @JvmStatic
    fun nativeEndUsbSession(sessionId: Long, generation: Long) {
        calls.add("nativeEndUsbSession($sessionId, $generation)")
    }

    @JvmStatic
    fun nativeRecordPhysicalUsbDetach(sessionId: Long, generation: Long, deviceId: Int, elapsedRealtime: Long): Int {
        calls.add("nativeRecordPhysicalUsbDetach($sessionId, $generation, $deviceId, $elapsedRealtime)")
        return 0
    }

    @JvmStatic
    fun nativeAppLifecycleChanged(background: Boolean) {
        calls.add("nativeAppLifecycleChanged($background)")
    }
}
