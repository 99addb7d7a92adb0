/*
 * Runnables posted to run camera and scanner callbacks later, with their arguments captured when
 * they are built.
 */
package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.view.Surface
import app.tauri.barcodescanner.BarcodeScannerPlugin
import app.tauri.barcodescanner.ScanOptions
import app.tauri.barcodescanner.ScanSession

class RunCaptureCallbackBufferLostRunnable(
    val callbackHolder: RequestMonitorEntry,
    val session: CameraCaptureSession,
    val request: CaptureRequest,
    val target: Surface,
    val frameNumber: Long,
) : Runnable {
    override fun run() {
        (callbackHolder.callback as CameraCaptureSession.CaptureCallback)
            .onCaptureBufferLost(session, request, target, frameNumber)
    }
}

class StartScanRunnable(
    val plugin: BarcodeScannerPlugin,
    val sessionId: Long,
    val providerFuture: ProviderFuture,
    val options: ScanOptions,
    val facing: String,
) : Runnable {
    override fun run() {
        val scanSession: ScanSession = plugin.scanSession
        // Only start the camera if this scan session is still the current one.
        if (scanSession.matches(sessionId)) {
            try {
                val provider = providerFuture.get() as ScanCameraProvider
                plugin.cameraProvider = provider
                // Any facing other than "front", including an empty string, maps to 1. "front"
                // maps to 0.
                plugin.startCamera(provider, options, if (facing != "front") 1 else 0, sessionId)
            } catch (e: Exception) {
                plugin.onCameraFailed(sessionId)
            }
        }
    }
}
