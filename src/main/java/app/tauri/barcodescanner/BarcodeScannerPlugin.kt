/*
 * The barcode-scanner plugin. scan shows the camera's preview over (or, windowed, behind) the page
 * and resolves with the first barcode decoded from its frames, {content, format, bounds}; cancel
 * ends a running scan. Both run as a ScanRunnable on the UI thread. A scan is known by its
 * ScanSession token, so callbacks of an ended scan do nothing.
 */
package app.tauri.barcodescanner

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.tauri.annotation.Command
import app.tauri.annotation.Permission
import app.tauri.annotation.TauriPlugin
import app.tauri.plugin.Invoke
import app.tauri.plugin.Plugin
import java.util.concurrent.Executor
import unnamed.ImageProxy
import unnamed.ImageYuvConverter
import unnamed.LifecycleActivity
import unnamed.ScanCameraProvider
import unnamed.ScanConfigFactory
import unnamed.StartScanRunnable

@TauriPlugin(permissions = [Permission(alias = "camera", strings = [Manifest.permission.CAMERA])])
class BarcodeScannerPlugin(@JvmField val activity: Activity) : Plugin(activity) {

    class ScanHost(@JvmField val activity: LifecycleActivity, @JvmField val webView: WebView)

    @JvmField val scanSession = ScanSession()
    @JvmField var currentToken = 0L
    @JvmField var scanHost: ScanHost? = null
    @JvmField var pendingInvoke: Invoke? = null
    // The page's format names with ML Kit's ids for them
    @JvmField val barcodeFormats: Map<String, Int> = linkedMapOf(
        "CODE_128" to 1, "CODE_39" to 2, "CODE_93" to 4, "CODABAR" to 8, "DATA_MATRIX" to 16,
        "EAN_13" to 32, "EAN_8" to 64, "ITF" to 128, "QR_CODE" to 256, "UPC_A" to 512,
        "UPC_E" to 1024, "PDF_417" to 2048, "AZTEC" to 4096,
    )
    @JvmField var cameraProvider: ScanCameraProvider? = null
    @JvmField var vibrator: Vibrator? = null
    // The camera preview while a scan runs
    @JvmField var previewView: View? = null
    // The decoder for the requested formats, set by DispatchTask
    @JvmField var scanner: ScanConfigFactory.Scanner? = null
    private var windowed = false
    private var webViewBackground: Drawable? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mainExecutor = Executor { mainHandler.post(it) }

    @Command
    fun scan(invoke: Invoke) {
        activity.runOnUiThread(ScanRunnable(this, invoke, activity as LifecycleActivity))
    }

    @Command
    fun cancel(invoke: Invoke) {
        activity.runOnUiThread(ScanRunnable(this, activity as LifecycleActivity, invoke))
    }

    fun startCamera(host: ScanHost, cameraDirection: String, windowed: Boolean) {
        val preview = ScanCameraProvider.previewView(activity)
        val parent = host.webView.parent as ViewGroup
        if (windowed) {
            // The page stays on top, see-through, with the preview behind it.
            webViewBackground = host.webView.background
            host.webView.setBackgroundColor(Color.TRANSPARENT)
            parent.addView(preview, 0)
        } else {
            parent.addView(preview)
        }
        this.windowed = windowed
        previewView = preview
        val options = ScanOptions()
        options.cameraDirection = cameraDirection
        options.windowed = windowed
        val future = ScanCameraProvider.getInstance(activity)
        future.addListener(StartScanRunnable(this, currentToken, future, options, cameraDirection), mainExecutor)
    }

    fun startCamera(provider: ScanCameraProvider, options: ScanOptions, facing: Int, token: Long) {
        provider.unbindAll()
        provider.bind(facing, mainExecutor) { image -> analyze(image, token) }
    }

    private fun analyze(image: ImageProxy, token: Long) {
        val scanner = this.scanner
        if (scanner == null || !scanSession.matches(token)) {
            return
        }
        val barcode = scanner.process(ImageYuvConverter.toYuvBytes(image), image.width, image.height).firstOrNull() ?: return
        vibrator?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        val box = barcode.boundingBox
        pendingInvoke?.resolveObject(mapOf(
            "content" to barcode.rawValue,
            "format" to barcodeFormats.entries.firstOrNull { it.value == barcode.format }?.key,
            "bounds" to mapOf("left" to box.left, "top" to box.top, "right" to box.right, "bottom" to box.bottom),
        ))
        pendingInvoke = null
        stopScan(token)
    }

    fun onCameraFailed(token: Long) {
        stopScan(token)
    }

    // Ends the scan with this token; a scan not answered yet is rejected.
    fun stopScan(token: Long) {
        if (!scanSession.matches(token)) {
            return
        }
        val invoke = pendingInvoke
        cleanup()
        invoke?.reject("camera unavailable", null)
    }

    // Ends the running scan and gives the page back its view; the caller answers the scan.
    fun cleanup() {
        scanSession.active = false
        cameraProvider?.unbindAll()
        val preview = previewView
        if (preview != null) {
            (preview.parent as ViewGroup?)?.removeView(preview)
        }
        if (windowed) {
            scanHost?.webView?.background = webViewBackground
        }
        previewView = null
        windowed = false
        webViewBackground = null
        scanHost = null
        pendingInvoke = null
    }
}
