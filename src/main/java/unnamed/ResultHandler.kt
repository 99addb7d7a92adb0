/*
 * Serves as one callback class for several unrelated one-argument results, with kind choosing the
 * branch and first and second holding the captured values. The branches handle file chooser and
 * permission results, a one-shot unregister before forwarding a string, a filter that matches
 * once, the end of a USB session, and rejecting an invoke with a message.
 */
package unnamed

import android.net.Uri
import android.util.Log
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import app.tauri.plugin.Invoke
import kotlin.jvm.internal.Ref
import tms.zipptork.usb.NativeIngress
import tms.zipptork.usb.OpenArgs
import tms.zipptork.usb.TmsUsbPlugin

class ResultHandler(val first: Any?, val second: Any?, val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind above 4 takes the else branch.
        when (kind.toInt()) {
            0 -> {
                val uri = first as Uri
                val callback = second as ValueCallback<Array<Uri>?>
                val result = p1 as ActivityResult?
                val targetList = if (result != null && result.resultCode == -1) arrayOf(uri) else null
                callback.onReceiveValue(targetList)
                return Unit
            }
            1 -> {
                val request = first as PermissionRequest
                val resources = second as Array<String>
                // A null argument counts as not granted, so the request is denied.
                if ((p1 as Boolean?) == true) {
                    request.grant(resources)
                } else {
                    request.deny()
                }
                return Unit
            }
            2 -> {
                val host = first as ResultHandler
                val loaderManager = second as Ref.ObjectRef<Any?>
                val enabled = p1 as String
                // The ref is taken and cleared before unregister() runs, so a handler shared through the
                // same ref unregisters at most once.
                val loaderProvider = loaderManager.element as ActivityResultLauncher?
                loaderManager.element = null
                if (loaderProvider != null) {
                    try {
                        loaderProvider.unregister()
                    } catch (error: Exception) {
                        Log.e("TmsSafExport", "EXPORT_PICKER_UNREGISTER_FAILED")
                    }
                }
                host.invoke(enabled)
                return Unit
            }
            3 -> {
                val flag = first as Ref.BooleanRef
                // Returns false only for the first argument equal to second and true for
                // everything else, so a filter using it drops just one matching item, for example
                // keeping the second of two equal entries.
                if (!flag.element && p1 == second) {
                    flag.element = true
                    return false
                }
                return true
            }
            4 -> {
                val plugin = first as TmsUsbPlugin
                val args = second as OpenArgs
                val closeReason = p1 as CloseReason
                val sessionId = args.sessionId
                val generation = args.generation
                // The native side is told the session ended before the manager's state is checked.
                NativeIngress.nativeEndUsbSession(sessionId, generation)
                val sessionManager = plugin.sessionManager
                // Clears the active session only when both its id and generation match the
                // arguments, so a late callback from an older session leaves a newer one alone.
                val reason = synchronized(sessionManager.lock) {
                    val activeSession = sessionManager.active
                    if (activeSession != null &&
                        activeSession.sessionId == sessionId &&
                        activeSession.generation == generation) {
                        sessionManager.active = null
                        sessionManager.lastCloseReason = closeReason.toString()
                        sessionManager.lastRecord = UsbSessionRecord(activeSession.device, sessionId, generation)
                        activeSession
                    } else null
                }
                // The connection is closed and the device released outside the lock, and only for
                // the session this call cleared.
                if (reason != null) {
                    reason.connection.close()
                    sessionManager.deviceRegistry.release(reason.device)
                }
                return Unit
            }
            else -> {
                val count = first as TmsUsbPlugin
                val value = second as Invoke
                val message = p1 as String
                // Stage logs are written around the rejection, one just before and one just after
                // it.
                count.logExportStage(value, "picker_rejecting")
                value.reject(message, null)
                count.logExportStage(value, "picker_rejected")
                return Unit
            }
        }
    }
}
