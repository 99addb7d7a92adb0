/*
 * Receives the answer to one USB permission request (the broadcast of the request's own action)
 * and settles its invoke with the snapshot, or rejects it when permission was refused.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import app.tauri.plugin.Invoke
import tms.zipptork.usb.TmsUsbPlugin

class PermissionReceiver(
    val action: String,
    val plugin: TmsUsbPlugin,
    val device: UsbDevice,
    val invoke: Invoke,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != action) return
        plugin.clearPendingPermission(this)
        // The PendingIntent is immutable, so the system's EXTRA_PERMISSION_GRANTED never arrives;
        // the manager knows the answer.
        if (plugin.usbManager.hasPermission(device)) {
            invoke.resolveObject(plugin.collectUsbState())
        } else {
            invoke.reject("USB_PERMISSION_DENIED")
        }
    }
}
