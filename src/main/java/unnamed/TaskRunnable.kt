/*
 * Runnable that dispatches on a type code and casts its four untyped slots to what each branch
 * needs. Codes 0 to 2 forward a camera capture completed, progressed or failed event to the
 * callback held by a RequestMonitorEntry. Code 3 opens a document-tree picker for an export, and
 * callers get any error back as a string code. Any other code releases a TextureViewImpl surface
 * and clears the matching requests.
 */
package unnamed

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.view.Surface
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import tms.zipptork.MainActivity

class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val type: Byte,
) : Runnable {
    constructor(first: Any?, second: Any?, type: Byte) : this(first, second, null, null, type)

    override fun run() {
        when (type.toInt()) {
            0 -> {
                // Each cast throws ClassCastException if the slots were filled for a different
                // type code.
                val monitorEntry = first as RequestMonitorEntry
                val session = second as CameraCaptureSession
                val request = third as CaptureRequest
                val result = fourth as TotalCaptureResult
                (monitorEntry.callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(session, request, result)
            }
            1 -> {
                val monitorEntry = first as RequestMonitorEntry
                val session = second as CameraCaptureSession
                val request = third as CaptureRequest
                val result = fourth as CaptureResult
                (monitorEntry.callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(session, request, result)
            }
            2 -> {
                val monitorEntry = first as RequestMonitorEntry
                val session = second as CameraCaptureSession
                val request = third as CaptureRequest
                val failure = fourth as CaptureFailure
                (monitorEntry.callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(session, request, failure)
            }
            3 -> {
                val activity = first as MainActivity
                val callback = second as ResultHandler
                val launchListener = third as LaunchListener
                val pickerCallback = fourth as (Any?, Any?) -> Any?
                // Shared picker state: pickerActivity is the activity allowed to launch, and guard
                // holds the launch in progress.
                val pickerState = ActivityHolder.pickerState
                // Launches only when this activity is ActivityHolder.current, is neither destroyed
                // nor finishing, and its lifecycle is at least CREATED; otherwise the callback
                // gets EXPORT_ACTIVITY_UNAVAILABLE.
                if (ActivityHolder.current === activity && !activity.isDestroyed && !activity.isFinishing &&
                    activity.lifecycleRegistry.state.compareTo(Lifecycle.State.CREATED) >= 0
                ) {
                    // Filled once register returns, so the handler and result callback built
                    // before it can still reach the launcher.
                    val launcherRef = Ref.ObjectRef<Any?>()
                    val handler = ResultHandler(callback, launcherRef, 2)

                    // There are three cases. Picker state owned by another activity gives
                    // EXPORT_ACTIVITY_UNAVAILABLE. A free guard is claimed with a new
                    // PickerLauncher. A guard that is already held gives EXPORT_PICKER_BUSY.
                    val pending = if (pickerState.pickerActivity !== activity) {
                        handler.invoke("EXPORT_ACTIVITY_UNAVAILABLE")
                        null
                    } else if (pickerState.guard == null) {
                        PickerLauncher(activity, handler).also { pickerState.guard = it }
                    } else {
                        handler.invoke("EXPORT_PICKER_BUSY")
                        null
                    }
                    if (pending !== null) {
                        try {
                            // The result callback is registered under the pending launcher's key,
                            // which ties the result to this launch.
                            val contractLauncher = activity.resultRegistry.register(
                                pending.key,
                                ContractHolder(1),
                                PickerResultCallback(activity, pending, callback, pickerCallback, launcherRef),
                            )
                            launcherRef.element = contractLauncher
                            // OPEN_DOCUMENT_TREE asks the user to choose a directory;
                            // launchListener is told only if launch returns without throwing.
                            contractLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
                            launchListener.onLaunched()
                        } catch (exception: Exception) {
                            // The fixed code is replaced by the exception message when one exists.
                            var error = "EXPORT_PICKER_LAUNCH_FAILED"
                            Log.e(
                                "TmsSafExport", "EXPORT_PICKER_LAUNCH_FAILED", exception
                            )
                            val message = exception.message
                            if (message != null) {
                                error = message
                            }
                            // Clears the guard and reports only if this launch still holds it, so
                            // a later launch is left alone.
                            if (pickerState.guard === pending && pickerState.pickerActivity === pending.activity) {
                                pickerState.guard = null
                                pending.callback(error)
                            }
                        }
                    }
                } else {
                    callback.invoke("EXPORT_ACTIVITY_UNAVAILABLE")
                }
            }

            else -> {
                val textureViewImpl = first as TextureViewImpl
                val surface = second as Surface
                val pendingRequest = third as PendingRequest
                val surfaceRequest = fourth as SurfaceRequest
                Log.d("TextureViewImpl", "Safe to release surface.")
                // The completer is finished once and then nulled, so it is never completed twice.
                val surfaceCompleter = textureViewImpl.surfaceCompleter
                if (surfaceCompleter != null) {
                    surfaceCompleter.complete()
                    textureViewImpl.surfaceCompleter = null
                }
                surface.release()
                // Identity checks leave alone any newer requests that have replaced these.
                if (textureViewImpl.pendingRequest === pendingRequest) {
                    textureViewImpl.pendingRequest = null
                }
                if (textureViewImpl.surfaceRequest === surfaceRequest) {
                    textureViewImpl.surfaceRequest = null
                }
            }

        }
    }
}
