/* Arguments of the USB commands requestPermission, open and write. */
package tms.zipptork.usb

import app.tauri.annotation.InvokeArg

@InvokeArg
class RequestPermissionArgs {
    var deviceId: Int = 0
}

@InvokeArg
class OpenArgs {
    var deviceId: Int = 0
    var sessionId: Long = 0L
    var generation: Long = 0L
}

@InvokeArg
class WriteArgs {
    var sessionId: Long = 0L
    var generation: Long = 0L
    var bytes: List<Int> = emptyList()
    var timeoutMillis: Int = 0
}
