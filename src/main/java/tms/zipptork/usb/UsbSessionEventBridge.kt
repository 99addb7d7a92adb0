/*
 * Carries a USB session's events to the page as the plugin's "usbSession" event, the way a Tauri
 * plugin triggers events for the listeners the page registered.
 */
package tms.zipptork.usb

import app.tauri.plugin.Plugin

object UsbSessionEventBridge {
    @Volatile
    @JvmField
    var plugin: Plugin? = null

    fun emit(record: UsbSessionEventRecord) {
        plugin?.trigger("usbSession", record)
    }
}

data class UsbSessionEventRecord(
    val sessionId: Long,
    val generation: Long,
    val deviceId: Int,
    val type: String,
    val errorCode: String?,
    val errorMessage: String?,
)
