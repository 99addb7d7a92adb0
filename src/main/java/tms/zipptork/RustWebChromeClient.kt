/*
 * WebView chrome client of the shell: shows the page's alert, confirm and prompt dialogs, and asks
 * for the location permissions when a page wants the position.
 */
package tms.zipptork

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import unnamed.ContractHolder
import unnamed.DialogClickListener
import unnamed.GeolocationPermissionCallback
import unnamed.PromptConfirmListener
import unnamed.g2

class RustWebChromeClient(private val activity: WryActivity) : WebChromeClient() {
    val context: Context
        get() = activity

    private var permissionListener: ((Boolean?) -> Any?)? = null

    // The listener hears true only when every permission asked for was granted.
    private val permissionLauncher: g2 = activity.registerForActivityResult(ContractHolder(2)) { result ->
        permissionListener?.invoke((result as Map<*, *>).values.all { it == true })
    }

    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        if (activity.isFinishing) return true
        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss(); result.confirm() }
            .setOnCancelListener { dialog -> dialog.dismiss(); result.cancel() }
            .create()
            .show()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        if (activity.isFinishing) return true
        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss(); result.confirm() }
            .setNegativeButton("Cancel", DialogClickListener(result, 1))
            .setOnCancelListener { dialog -> dialog.dismiss(); result.cancel() }
            .create()
            .show()
        return true
    }

    override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
        if (activity.isFinishing) return true
        val input = EditText(view.context)
        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setView(input)
            .setPositiveButton("OK", PromptConfirmListener(input, result))
            .setNegativeButton("Cancel", DialogClickListener(result, 1))
            .setOnCancelListener { dialog -> dialog.dismiss(); result.cancel() }
            .create()
            .show()
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        val geoPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        if (PermissionHelper.hasAllPermissions(activity, geoPermissions)) {
            callback.invoke(origin, true, false)
        } else {
            permissionListener = GeolocationPermissionCallback(callback, origin, this)
            permissionLauncher.launch(geoPermissions)
        }
    }

    companion object {
        @JvmField
        var initMarker: Int = 0
    }
}
