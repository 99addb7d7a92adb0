/* Arguments of the sensor-fault notification commands and of printToolInspectionReport. */
package tms.zipptork.usb

import app.tauri.annotation.InvokeArg
import unnamed.AndroidPlatform
import unnamed.FaultNotificationRequest
import unnamed.NotificationTexts

@InvokeArg
class ConfigureSensorFaultNotificationsArgs {
    var title: String = ""
    var messages: Map<String, String> = emptyMap()

    fun validated(): NotificationTexts = NotificationTexts(title, messages).also { it.validate() }
}

@InvokeArg
class ShowSensorFaultNotificationArgs {
    var eventId: String = ""
    var severity: String = ""
    var notificationId: Int = 0

    // The event id names a catalog fault; the notification id must fit the Short the decision keeps.
    fun validated(): FaultNotificationRequest {
        val kind = AndroidPlatform.findSensorFaultKind(eventId) ?: error("SENSOR_FAULT_KIND_INVALID")
        require(notificationId in 1..Short.MAX_VALUE) { "SENSOR_FAULT_NOTIFICATION_SHOW_FAILED" }
        return FaultNotificationRequest(kind, severity, notificationId.toShort())
    }
}

@InvokeArg
class ClearSensorFaultNotificationsArgs {
    // null clears every active notification.
    var eventIds: List<String>? = null

    fun validated(): List<String>? = eventIds?.also { ids ->
        require(ids.none { it.isBlank() }) { "SENSOR_FAULT_NOTIFICATION_CLEAR_FAILED" }
    }
}

@InvokeArg
class PrintToolInspectionReportArgs {
    var jobName: String = ""
    var svg: String = ""
}
