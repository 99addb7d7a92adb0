/*
 * Calls the tms-usb plugin of MainActivity under Robolectric, with UsbHost shadowing the USB stack
 * so tests can attach, detach and answer permission for one simulated serial device. The top-level
 * send and call are shared with the sensor-fault test. send hands a JSON argument string to
 * PluginManager.runCommand and appends each answer. call sends, idles the main looper and returns
 * the single answer. NativeIngress.calls records the plugin's native calls and is cleared before
 * each activity is built, and each test ends by destroying that activity.
 */
package tms.zipptork.usb

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import app.tauri.plugin.Invoke
import app.tauri.plugin.PluginManager
import com.fasterxml.jackson.databind.JsonNode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tms.zipptork.MainActivity
import tms.zipptork.PrintHost
import tms.zipptork.StartRunner
import tms.zipptork.UsbHost

// The tms-usb plugin as MainActivity registers it, called as the page's ipc calls it.
// Runs a tms-usb command as the page would and collects its answers; an error as {"error": message}.
internal fun send(cmd: String, args: String, answers: MutableList<JsonNode>) =
    PluginManager.runCommand(0, "tms-usb", cmd, args) { ok, json ->
        answers.add(if (ok) Invoke.MAPPER.readTree(json) else Invoke.MAPPER.createObjectNode().put("error", Invoke.MAPPER.readTree(json)["message"].asText()))
    }

/**
 * single() fails if the command gave no answer or more than one, so call() suits commands that
 * settle without an outside event such as a permission reply.
 */
internal fun call(cmd: String, args: String = "{}"): JsonNode {
    val answers = ArrayList<JsonNode>()
    send(cmd, args, answers)
    // Runs the work posted to the main thread, so answers delivered there reach the list before it
    // is read.
    shadowOf(Looper.getMainLooper()).idle()
    return answers.single()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbHost::class])
class TmsUsbPluginTest {
    /**
     * Kept as a field so stop() destroys the same activity that start() set up.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Cleared before setup, so the exact-list assertions below count every native call from
        // the activity's start onward.
        NativeIngress.calls.clear()
        activity = controller.setup().get()
    }

    // The activity's end closes a session still open (onDestroy).
    @After
    fun stop() {
        controller.destroy()
    }

    /**
     * Session 1, generation 1 on the simulated device; the write and native-call assertions use
     * these same numbers.
     */
    private fun open() = call("open", """{"deviceId":${UsbHost.device.deviceId},"sessionId":1,"generation":1}""")

    /**
     * Attaches the device and requests permission with send, because the answer waits for the
     * prompt. It then grants, idles so the answer arrives, and requires hasPermission on the first
     * listed device.
     */
    private fun grantedDevice() {
        UsbHost.attach()
        val answers = ArrayList<JsonNode>()
        send("requestPermission", """{"deviceId":${UsbHost.device.deviceId}}""", answers)
        UsbHost.answerPermission(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, answers.single()["devices"][0]["hasPermission"].asBoolean())
    }

    @Test
    fun statusListsTheAttachedSerialDeviceWithItsDriverAndInterfaces() {
        // Before any attach the state is idle and there are no devices, while usbHost is still
        // present as a key.
        val empty = call("status")
        assertEquals(listOf(true, "idle", 0), listOf(empty.has("usbHost"), empty["state"].asText(), empty["devices"].size()))
        UsbHost.attach()
        val device = call("probe")["devices"].single()
        assertEquals("CdcAcmSerialDriver", device["driver"].asText())
        // The simulated device reports two interfaces, and the second holds the two endpoints
        // checked next.
        assertEquals(listOf(2, 10), device["interfaces"].map { it["interfaceClass"].asInt() })
        assertEquals(listOf(0x81, 0x01), device["interfaces"][1]["endpoints"].map { it["endpointAddress"].asInt() })
    }

    @Test
    fun permissionPromptGrantedAnswersTheSnapshotAndRefusedRejects() {
        grantedDevice()
        UsbHost.attach()
        val answers = ArrayList<JsonNode>()
        send("requestPermission", """{"deviceId":${UsbHost.device.deviceId}}""", answers)
        // A second request while the first still waits is refused at once with PENDING instead of
        // being queued.
        assertEquals("USB_PERMISSION_REQUEST_PENDING", call("requestPermission", """{"deviceId":${UsbHost.device.deviceId}}""")["error"].asText())
        UsbHost.answerPermission(false)
        shadowOf(Looper.getMainLooper()).idle()
        // The refusal rejects the request that was sent first and still waiting; the later one was
        // already answered.
        assertEquals("USB_PERMISSION_DENIED", answers.single()["error"].asText())
    }

    @Test
    fun openWriteAndCloseASession() {
        grantedDevice()
        assertEquals("open", open()["state"].asText())
        // bytes are JSON numbers from 0 to 255. 255 reaches the device as the signed byte -1, and
        // 256 is refused below.
        assertEquals(3, call("write", """{"sessionId":1,"generation":1,"bytes":[1,2,255],"timeoutMillis":1000}""")["bytesWritten"].asInt())
        assertArrayEquals(byteArrayOf(1, 2, -1), UsbHost.received())
        // Opening while session 1 is open is refused, and the session stays open for the writes
        // that follow.
        assertEquals("USB_SESSION_ALREADY_OPEN", open()["error"].asText())
        assertEquals("USB_WRITE_BYTE_INVALID", call("write", """{"sessionId":1,"generation":1,"bytes":[256],"timeoutMillis":1000}""")["error"].asText())
        // A write naming generation 2 is refused while the open session is generation 1.
        assertEquals("USB_GENERATION_INVALID", call("write", """{"sessionId":1,"generation":2,"bytes":[1],"timeoutMillis":1000}""")["error"].asText())
        assertEquals("idle", call("close")["state"].asText())
        // Closing ends the session natively exactly once, passing its session and generation.
        assertEquals(listOf("nativeEndUsbSession(1, 1)"), NativeIngress.calls)
    }

    @Test
    fun detachFaultsTheSessionAndEndsItNatively() {
        grantedDevice()
        open()
        // Detaching posts work to the main looper, and idling runs it before status is read.
        UsbHost.detach()
        shadowOf(Looper.getMainLooper()).idle()
        val status = call("status")
        // The fault holds the detach as an IoFailure. The native end is recorded before the detach
        // record, and only the detach record's leading arguments are compared.
        assertEquals(listOf("fault", "IoFailure(message=USB_DEVICE_DETACHED)"), listOf(status["state"].asText(), status["fault"].asText()))
        assertEquals("nativeEndUsbSession(1, 1)", NativeIngress.calls[0])
        assertTrue(NativeIngress.calls[1].startsWith("nativeRecordPhysicalUsbDetach(1, 1, ${UsbHost.device.deviceId}, "))
        // close from the fault state brings the plugin back to idle.
        assertEquals("idle", call("close")["state"].asText())
    }

    // A read failure ends the session (ResultHandler kind 4): the page hears the fault event, the
    // status shows the fault, and the device is free for the next open.
    @Test
    fun readerFaultReachesThePageAndEndsTheSession() {
        grantedDevice()
        // Handler 7 becomes the page callback window["_7"] that the fault event is evaluated into
        // below.
        call("registerListener", """{"event":"usbSession","handler":7}""")
        open()
        // The device sends a byte and its line goes: the writing end of the pipe dies.
        Thread { shadowOf(UsbHost.connection).writeIncomingData(byteArrayOf(1)) }.apply { start(); join() }
        // The read fails on its own thread, so status is polled every 50 ms for up to 10 s instead
        // of idling the looper once.
        val deadline = System.currentTimeMillis() + 10_000
        while (call("status")["state"].asText() != "fault" && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The page's WebView is the first child of the content view, and its last evaluated script
        // is the fault event.
        val webView = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView)
        val event = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(event, event.startsWith("""window["_7"]({"sessionId":1,"generation":1,"deviceId":${UsbHost.device.deviceId},"type":"fault","errorCode":"READ_FAILED""""))
        // single(): the read fault ends the session natively once and records nothing else.
        assertEquals("nativeEndUsbSession(1, 1)", NativeIngress.calls.single())
        call("close")
        // After close, a new open on the same device succeeds, so the fault left the device free.
        assertEquals("open", open()["state"].asText())
    }

    // The report is printed by the host's print service and the command resolves; the print view
    // is released once the job is finished, so a second report right after prints too.
    @Test
    @Config(shadows = [StartRunner.PrintingWebView::class, PrintHost::class])
    fun reportPrintsAndASecondOneRightAfterPrintsToo() {
        // Two reports back to back; each must settle with a JSON null, and PrintHost.printed must
        // then contain that report's svg.
        for (text in listOf("OK 42", "OK 43")) {
            val svg = "<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'><text x='2' y='15'>$text</text></svg>"
            // A successful print answers a JSON null rather than an object.
            assertTrue(call("printToolInspectionReport", """{"jobName":"Torque tool 7","svg":"$svg"}""").isNull)
            assertTrue(String(PrintHost.printed).contains(svg))
        }
    }

    @Test
    fun exitReasonsVersionCodeAndModbusStatusAnswer() {
        // Checks only that reasons is an array, not what it holds.
        assertTrue(call("getApplicationExitReasons")["reasons"].isArray)
        // The version code comes back as a bare number, not wrapped in an object.
        assertEquals(10404, call("installedVersionCode").asLong())
        // In a fresh activity the tcp part of modbusStatus reports stopped.
        assertEquals("stopped", call("modbusStatus")["tcp"]["state"].asText())
    }
}
