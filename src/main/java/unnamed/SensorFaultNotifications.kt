/*
 * The sensor-fault notification data: the faults whose notification is showing, the configured
 * texts, one request to show a fault, and the catalog of faults the page may name.
 */
package unnamed

// FragmentStore locks on it around the map; TmsUsbPlugin names it NotificationTracker.
class NotificationConfig {
    @JvmField
    val activeNotifications = HashMap<String, SensorFaultNotificationDecision>()
}

class NotificationTexts(@JvmField val title: String, @JvmField val messages: Map<String, String>) {
    // The title is stored under the key "title", so no message may use that key.
    fun validate() {
        require(title.isNotBlank() && messages.keys.none { it.isBlank() || it == "title" }) {
            "SENSOR_FAULT_NOTIFICATION_CONFIGURE_FAILED"
        }
    }
}

class FaultNotificationRequest(val kind: SensorFaultKind, val severity: String, val notificationId: Short) {
    fun build() = SensorNotification(SensorFault(kind.code, severity, notificationId), kind.description)
}

class SensorNotification(val fault: SensorFault, val message: String)

class SensorFault(val id: String, val severity: String, val notificationId: Short)

// The faults a sensor link reports: the sensor is gone, or its reading is out of range.
enum class SensorFaultKind(val code: String, val description: String) {
    SENSOR_DISCONNECTED("sensor_disconnected", "Sensor disconnected"),
    SENSOR_OUT_OF_RANGE("sensor_out_of_range", "Sensor reading out of range");

    companion object {
        fun fromId(id: String): SensorFaultKind = entries.first { it.code == id }
    }
}

typealias SensorFaultCatalog = SensorFaultKind

enum class NotificationPermissionState { NOT_REQUIRED, GRANTED, DENIED, REQUEST }
