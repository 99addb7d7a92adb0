/*
 * WebView chrome client of the shell: shows the page's alert, confirm and prompt dialogs, asks
 * for the location, camera and microphone permissions the page wants, and takes a photo for a
 * file input that asks for a capture.
 */
package tms.zipptork

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import unnamed.ContractHolder
import unnamed.DialogClickListener
import unnamed.GeolocationPermissionCallback
import unnamed.PromptConfirmListener
import unnamed.ResultHandler
import unnamed.g2
import unnamed.z1

class RustWebChromeClient(private val activity: WryActivity) : WebChromeClient() {
    val context: Context
        get() = activity

    private var permissionListener: ((Boolean?) -> Any?)? = null

    // The listener hears true only when every permission asked for was granted.
    private val permissionLauncher: g2 = activity.registerForActivityResult(ContractHolder(2)) { result ->
        permissionListener?.invoke((result as Map<*, *>).values.all { it == true })
    }

    private var activityListener: ((z1?) -> Any?)? = null

    private val activityLauncher: g2 = activity.registerForActivityResult(ContractHolder(1)) { result ->
        activityListener?.invoke(result as z1)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val permissions = ArrayList<String>()
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in request.resources) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE in request.resources) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
            permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS)
        }
        if (permissions.isEmpty()) {
            request.grant(request.resources)
        } else {
            permissionListener = ResultHandler(request, request.resources, 1)
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    // Only a capture of an image is served; the photo goes to a new MediaStore image.
    override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
        if (!params.isCaptureEnabled || "image/*" !in params.acceptTypes) return false
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()) ?: return false
        activityListener = ResultHandler(uri, callback, 0)
        activityLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri))
        return true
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
