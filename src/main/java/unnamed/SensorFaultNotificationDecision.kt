/*
 * Carries the kind, event, notification id and channel for one sensor-fault notification.
 */
package unnamed

data class SensorFaultNotificationDecision(
    @JvmField val kind: String,
    @JvmField val eventId: String,
    @JvmField val notificationId: Short,
    @JvmField val channelId: String
)
