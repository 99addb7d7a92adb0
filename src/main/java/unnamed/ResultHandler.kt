/*
 * Serves as one callback class for several unrelated one-argument results, with kind choosing the
 * branch and first and second holding the captured values. The branches handle file chooser and
 * permission results, a one-shot unregister before forwarding a string, a filter that matches
 * once, the end of a USB session, and rejecting an invoke with a message.
 */
package unnamed

import android.app.Activity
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
    override fun invoke(value: Any?): Any? {
        // Any kind above 4 takes the else branch.
        when (kind.toInt()) {
            0 -> {
                val uri = first as Uri
                val callback = second as ValueCallback<Array<Uri>?>
                val result = value as ActivityResult?
                val targetList = if (result != null && result.resultCode == Activity.RESULT_OK) arrayOf(uri) else null
                callback.onReceiveValue(targetList)
                return Unit
            }
            1 -> {
                val request = first as PermissionRequest
                val resources = second as Array<String>
                // A null argument counts as not granted, so the request is denied.
                if ((value as Boolean?) == true) {
                    request.grant(resources)
                } else {
                    request.deny()
                }
                return Unit
            }
            2 -> {
                val callback = first as ResultHandler
                val launcherRef = second as Ref.ObjectRef<Any?>
                val message = value as String
                // The ref is taken and cleared before unregister() runs, so a handler shared through the
                // same ref unregisters at most once.
                val launcher = launcherRef.element as ActivityResultLauncher?
                launcherRef.element = null
                if (launcher != null) {
                    try {
                        launcher.unregister()
                    } catch (error: Exception) {
                        Log.e("TmsSafExport", "EXPORT_PICKER_UNREGISTER_FAILED")
                    }
                }
                callback.invoke(message)
                return Unit
            }
            3 -> {
                val flag = first as Ref.BooleanRef
                // Returns false only for the first argument equal to second and true for
                // everything else, so a filter using it drops just one matching item, for example
                // keeping the second of two equal entries.
                if (!flag.element && value == second) {
                    flag.element = true
                    return false
                }
                return true
            }
            4 -> {
                val plugin = first as TmsUsbPlugin
                val args = second as OpenArgs
                val closeReason = value as CloseReason
                val sessionId = args.sessionId
                val generation = args.generation
                // The native side is told the session ended before the manager's state is checked.
                NativeIngress.nativeEndUsbSession(sessionId, generation)
                val sessionManager = plugin.sessionManager
                // Clears the active session only when both its id and generation match the
                // arguments, so a late callback from an older session leaves a newer one alone.
                val closedSession = synchronized(sessionManager.lock) {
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
                if (closedSession != null) {
                    closedSession.connection.close()
                    sessionManager.deviceRegistry.release(closedSession.device)
                }
                return Unit
            }
            else -> {
                val plugin = first as TmsUsbPlugin
                val invoke = second as Invoke
                val message = value as String
                // Stage logs are written around the rejection, one just before and one just after
                // it.
                plugin.logExportStage(invoke, "picker_rejecting")
                invoke.reject(message, null)
                plugin.logExportStage(invoke, "picker_rejected")
                return Unit
            }
        }
    }
}
