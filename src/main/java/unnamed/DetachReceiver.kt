/*
 * Handles a USB broadcast in one of two modes chosen by kind: mode 0 asks a UsbStateHolder to
 * refresh, and any other mode treats target as a TmsUsbPlugin and tears down that plugin's session
 * for a device that was just detached. The teardown first claims the matching session under the
 * session manager's lock, then closes the connection and ends the native session outside the lock.
 * Last, it records the physical detach with the native layer. The active session is checked first,
 * and a pending session is checked only when no active session matches.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import tms.zipptork.usb.NativeIngress
import tms.zipptork.usb.TmsUsbPlugin

/**
 * The target is cast on every broadcast, so its real type must match kind: a UsbStateHolder for 0
 * and a TmsUsbPlugin for any other value.
 */
class DetachReceiver(
    val target: Any,
    val kind: Byte,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind.toInt()) {
            0 -> (target as UsbStateHolder).refresh()
            else -> if (intent.action == UsbManager.ACTION_USB_DEVICE_DETACHED) {
                // From API 33 the device extra is read with its type; older releases use the
                // untyped getParcelableExtra.
                val device: UsbDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                }
                // An intent with no device extra does nothing.
                device?.let {
                    // The timestamp is taken before any lock is acquired, so the trace carries the
                    // time the broadcast arrived rather than the time the session was freed.
                    val eventElapsed = SystemClock.elapsedRealtimeNanos()
                    val deviceId = it.deviceId
                    val closed = with(this.target as TmsUsbPlugin) {
                        // Claim the active session for this device, if any.
                        val active = synchronized(sessionManager.lock) {
                            val current = sessionManager.active
                            if (current != null && current.deviceId == deviceId) {
                                sessionManager.active = null
                                sessionManager.lastError = "IoFailure(message=USB_DEVICE_DETACHED)"
                                sessionManager.pending = null
                                current
                            } else {
                                null
                            }
                        }
                        // The connection is closed and the registry entry released outside the
                        // lock, so the slow I/O does not block other users of sessionManager.lock.
                        if (active != null) {
                            active.connection.close()
                            sessionManager.deviceRegistry.release(active.deviceId)
                            UsbSessionHandle(active.deviceId, active.nativeHandle, active.sessionGeneration)
                        } else {
                            // Otherwise drop a pending session for this device.
                            synchronized(sessionManager.lock) {
                                val pending = sessionManager.pending
                                if (pending != null && pending.deviceId == deviceId) {
                                    sessionManager.pending = null
                                    sessionManager.lastError = "IoFailure(message=USB_DEVICE_DETACHED)"
                                    pending
                                } else {
                                    null
                                }
                            }
                        }
                    }
                    // When neither an active nor a pending session matched the device, nothing is
                    // sent to the native layer.
                    closed?.let { session ->
                        NativeIngress.nativeEndUsbSession(session.nativeHandle, session.sessionGeneration)
                        // A thrown error becomes -1, so it is logged through the same non-zero
                        // path as a rejected trace.
                        val code = runCatching {
                            NativeIngress.nativeRecordPhysicalUsbDetach(
                                session.nativeHandle,
                                session.sessionGeneration,
                                it.deviceId,
                                eventElapsed,
                            )
                        }.getOrElse { error ->
                            Log.e("TmsUsbPlugin", "physical USB detach trace failed", error)
                            -1
                        }
                        if (code != 0) {
                            Log.e("TmsUsbPlugin", "physical USB detach trace rejected: $code")
                        }
                    }
                }
            }
        }
    }
}
