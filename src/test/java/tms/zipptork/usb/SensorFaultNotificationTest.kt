/*
 * Drives the plugin with the shared send and call helpers. send collects answers that may arrive
 * later, and call idles the main looper and expects exactly one. start() builds a fresh activity
 * before each test, and results are read back through Robolectric shadows of the activity, the
 * application's permissions, the notification manager and the print WebView. A refusal comes back
 * as an error field holding the plugin's code, so each failure is asserted by that code.
 */
package tms.zipptork.usb

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import app.tauri.plugin.Invoke
import app.tauri.plugin.PluginManager
import com.fasterxml.jackson.databind.JsonNode
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tms.zipptork.MainActivity

// Sensor-fault notifications and report printing through the tms-usb plugin MainActivity registers.
@RunWith(RobolectricTestRunner::class)
class SensorFaultNotificationTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun permissionIsAskedOnceAndAfterARefusalAnswersDeniedWithoutAPrompt() {
        val answers = ArrayList<JsonNode>()
        // send, not call: the answer waits on the permission dialog, so answers stays empty until
        // the result is fed in below.
        send("requestSensorFaultNotificationPermission", "{}", answers)
        val prompt = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), prompt.requestedPermissions)
        // Passing the refusal back through the activity's permission callback is what settles the
        // pending invoke with denied.
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("denied", answers.single()["status"].asText())
        // call() gets its answer after a single looper idle, so after the refusal this command
        // settles without any new dialog result.
        assertEquals("denied", call("requestSensorFaultNotificationPermission")["status"].asText())
        shadowOf(activity.application).grantPermissions(POST_NOTIFICATIONS)
        // Once the application holds the permission, the same command answers granted.
        assertEquals("granted", call("requestSensorFaultNotificationPermission")["status"].asText())
    }

    @Test
    fun configuredFaultsShowOnTheirChannelsAndClearOneThenAll() {
        shadowOf(activity.application).grantPermissions(POST_NOTIFICATIONS)
        // Gives a title and a custom message for one event id only; the other event keeps its
        // built-in text, as shown(2) reveals.
        call("configureSensorFaultNotifications", """{"title":"Line 3","messages":{"sensor_disconnected":"Probe 1 unplugged"}}""")
        assertEquals(true, call("showSensorFaultNotification", """{"eventId":"sensor_disconnected","severity":"critical","notificationId":1}""")["shown"].asBoolean())
        assertEquals(true, call("showSensorFaultNotification", """{"eventId":"sensor_out_of_range","severity":"warning","notificationId":2}""")["shown"].asBoolean())
        // Showing the same event under the same id again answers shown false, and notification 2
        // is still posted afterwards.
        assertEquals(false, call("showSensorFaultNotification", """{"eventId":"sensor_out_of_range","severity":"warning","notificationId":2}""")["shown"].asBoolean())
        val manager = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // Returns the channel, title and text of a posted notification, or null once it has been
        // cancelled.
        fun shown(id: Int) = manager.getNotification(id)?.let {
            listOf(it.channelId, it.extras.getCharSequence(Notification.EXTRA_TITLE).toString(), it.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        }
        // Severity chooses the channel, so critical and warning land on separate channels.
        assertEquals(listOf("tms_sensor_critical", "Line 3", "Probe 1 unplugged"), shown(1))
        assertEquals(listOf("tms_sensor_warning", "Line 3", "Sensor reading out of range"), shown(2))
        call("clearSensorFaultNotifications", """{"eventIds":["sensor_disconnected"]}""")
        // Clearing by event id cancels notification 1 only, and notification 2 keeps its channel.
        assertEquals(listOf(null, "tms_sensor_warning"), listOf(shown(1), shown(2)?.get(0)))
        // With no arguments every remaining sensor-fault notification is cancelled, leaving the
        // manager empty.
        assertEquals(true, call("clearSensorFaultNotifications")["cleared"].asBoolean())
        assertEquals(0, manager.size())

        // With no severity and id 40000 the show fails. An unknown event id and a message key that
        // is not an event id are each refused with their own code.
        assertEquals("SENSOR_FAULT_NOTIFICATION_SHOW_FAILED", call("showSensorFaultNotification", """{"eventId":"sensor_disconnected","notificationId":40000}""")["error"].asText())
        assertEquals("SENSOR_FAULT_KIND_INVALID", call("showSensorFaultNotification", """{"eventId":"smoke","notificationId":3}""")["error"].asText())
        assertEquals("SENSOR_FAULT_NOTIFICATION_CONFIGURE_FAILED", call("configureSensorFaultNotifications", """{"title":"T","messages":{"title":"x"}}""")["error"].asText())
    }

    @Test
    fun openSettingsStartsTheAppNotificationSettings() {
        // Answers opened after starting the app notification settings screen for this package.
        assertEquals("opened", call("openSensorFaultNotificationSettings")["status"].asText())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS, "tms.zipptork"), listOf(started.action, started.getStringExtra(Settings.EXTRA_APP_PACKAGE)))
    }

    // The report page reaches the print service, which the host lacks (print() gives null), so
    // the print fails; a page that never finishes times out after 10 s. Each frees the print view.
    @Test
    fun printingASvgReportSettlesTheInvoke() {
        // toolPrinter is reached through the registered plugin, and its attachment is the WebView
        // created for the pending job.
        val printer = (PluginManager.plugins["tms-usb"]!!.plugin as TmsUsbPlugin).toolPrinter
        val svg = """{"jobName":"Inspection","svg":"<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'/>"}"""
        val answers = ArrayList<JsonNode>()
        send("printToolInspectionReport", svg, answers)
        val view = printer.attachment as WebView
        // Calls the page-finished callback directly, which moves the job on to printing.
        shadowOf(view).webViewClient.onPageFinished(view, null)
        assertEquals("TOOL_INSPECTION_PRINT_FAILED", answers.single()["error"].asText())
        // The failure clears the attachment, so the next job can attach a view of its own.
        assertNull(printer.attachment)

        send("printToolInspectionReport", svg, answers)
        // This time the page is never finished; advancing the main looper by 10 s fires the
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The second job settles with the same failure code as the first, and still with one
        // answer only.
        assertEquals(listOf(2, "TOOL_INSPECTION_PRINT_FAILED"), listOf(answers.size, answers[1]["error"].asText()))
        assertNull(printer.attachment)
        // An svg that is only whitespace gets a separate code, PRINT_UNAVAILABLE, and call() shows
        // it settles in one idle.
        assertEquals("TOOL_INSPECTION_PRINT_UNAVAILABLE", call("printToolInspectionReport", """{"jobName":"Inspection","svg":" "}""")["error"].asText())
    }
}
