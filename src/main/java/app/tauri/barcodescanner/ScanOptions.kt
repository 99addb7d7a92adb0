/* The scan command's arguments: the camera to use, the formats to look for, and whether the page stays in view. */
package app.tauri.barcodescanner

import app.tauri.annotation.InvokeArg

@InvokeArg
class ScanOptions {
    var cameraDirection: String? = null
    var formats: Array<String>? = null
    var windowed: Boolean = false
}
