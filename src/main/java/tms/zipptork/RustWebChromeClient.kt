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
import androidx.activity.result.ActivityResult
import unnamed.ActivityResultLauncher
import unnamed.ContractHolder
import unnamed.DialogClickListener
import unnamed.GeolocationPermissionCallback
import unnamed.PromptConfirmListener
import unnamed.ResultHandler

class RustWebChromeClient(private val activity: WryActivity) : WebChromeClient() {
    val context: Context
        get() = activity

    /**
     * The one permission answer being waited for; while it is non-null a prompt from this client
     * is open.
     */
    private var permissionListener: ((Boolean?) -> Any?)? = null

    // The listener hears true only when every permission asked for was granted; an empty result
    // (Android's answer to a request made while another prompt is open) is a refusal.
    private val permissionLauncher: ActivityResultLauncher = activity.registerForActivityResult(ContractHolder(2)) { result ->
        val listener = permissionListener
        // Cleared before the listener runs, so a listener that asks again is not refused as busy.
        permissionListener = null
        val granted = (result as Map<*, *>).values
        // For example {CAMERA=true, RECORD_AUDIO=false} gives false, and an empty map also gives
        // false.
        listener?.invoke(granted.isNotEmpty() && granted.all { it == true })
    }

    // A request while this client's prompt is open is refused at once; the open one keeps its answer.
    private fun askPermissions(permissions: Array<String>, listener: (Boolean?) -> Any?) {
        // The new request's listener hears false, and permissionListener and the launcher are left
        // untouched.
        if (permissionListener != null) {
            listener(false)
            return
        }
        permissionListener = listener
        permissionLauncher.launch(permissions)
    }

    /**
     * Set by capture and not cleared after a result, so each capture replaces it.
     */
    private var activityListener: ((ActivityResult?) -> Any?)? = null

    private val activityLauncher: ActivityResultLauncher = activity.registerForActivityResult(ContractHolder(1)) { result ->
        activityListener?.invoke(result as ActivityResult)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val permissions = ArrayList<String>()
        // Only video and audio capture need Android permissions; a page asking for both makes one
        // prompt with three permissions.
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in request.resources) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE in request.resources) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
            permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS)
        }
        // A request with neither capture resource is granted as asked, without a prompt.
        if (permissions.isEmpty()) {
            request.grant(request.resources)
        } else {
            // The request and its resources are handed to ResultHandler, which gets the combined
            // answer.
            askPermissions(permissions.toTypedArray(), ResultHandler(request, request.resources, 1))
        }
    }

    // Only a capture of an image is served; the photo goes to a new MediaStore image.
    override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>?>, params: FileChooserParams): Boolean {
        if (!params.isCaptureEnabled || "image/*" !in params.acceptTypes) return false
        val camera = arrayOf(Manifest.permission.CAMERA)
        // ACTION_IMAGE_CAPTURE throws for an app that declares CAMERA without holding it.
        if (!PermissionHelper.hasAllPermissions(activity, camera)) {
            // A refusal or a failed capture still answers the callback with null. Returning true
            // tells the WebView that the callback will be answered later.
            askPermissions(camera) { granted -> if (granted != true || !capture(callback)) callback.onReceiveValue(null) }
            return true
        }
        return capture(callback)
    }

    private fun capture(callback: ValueCallback<Array<Uri>?>): Boolean {
        // If MediaStore gives no row, nothing is launched and the caller sees false.
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()) ?: return false
        // The listener is set before the launch so the camera's result finds it with this callback
        // and uri.
        activityListener = ResultHandler(uri, callback, 0)
        activityLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri))
        return true
    }

    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        // While the activity is finishing no dialog is built, yet true still tells the WebView the
        // dialog was handled.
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
        // Only OK confirms. Cancel and a back-key cancel both end the script's confirm as false.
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
        // The field starts with the page's default text, and PromptConfirmListener reads it when
        // OK is pressed.
        val input = EditText(view.context)
        input.setText(defaultValue)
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
        // Both coarse and fine location must be held. Then the origin is allowed with retain
        // false, so the WebView asks again on a later request.
        if (PermissionHelper.hasAllPermissions(activity, geoPermissions)) {
            callback.invoke(origin, true, false)
        } else {
            // Without them, the origin and callback wait in GeolocationPermissionCallback until
            // the prompt answers.
            askPermissions(geoPermissions, GeolocationPermissionCallback(callback, origin, this))
        }
    }
}
