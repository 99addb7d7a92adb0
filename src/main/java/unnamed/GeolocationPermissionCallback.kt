/*
 * Answers a WebView geolocation request for one origin from a permission result, and never asks
 * WebView to retain the decision.
 */
package unnamed

import android.Manifest
import android.os.Build
import android.webkit.GeolocationPermissions
import tms.zipptork.PermissionHelper
import tms.zipptork.RustWebChromeClient

@Suppress("DEPRECATION")
class GeolocationPermissionCallback(
    val callback: GeolocationPermissions.Callback,
    val origin: String,
    val client: RustWebChromeClient,
) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        // A null result counts as a refusal.
        val granted = result == true
        if (granted) {
            callback.invoke(origin, true, false)
        } else {
            val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            // From API 31 a user may grant only approximate location, so holding
            // ACCESS_COARSE_LOCATION still allows the origin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionHelper.hasAllPermissions(client.context, permissions)) {
                callback.invoke(origin, true, false)
            } else {
                callback.invoke(origin, false, false)
            }
        }
    }
}
