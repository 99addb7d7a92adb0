/*
 * Bridges platform services to several interfaces in one object: elapsed-realtime clock,
 * permission checks delegated to PermissionUtil, message lookups for `MessageBase` subtypes, and
 * building a ContextComponent from a looked-up Context. The companion holds an eagerly built
 * instance plus a lazily built one created by `initInstance`, and maps text codes to
 * SensorFaultKind values.
 */
package unnamed

import android.content.Context
import android.os.SystemClock

class AndroidPlatform : Clock, PermissionChecker, MessageInfoFactory, ProviderFactory {
    override fun elapsedRealtimeMillis(): Long = SystemClock.elapsedRealtime()

    override fun checkPermission(context: Context, permission: String): Int =
        PermissionUtil.checkPermission(context, permission)

    override fun checkOpPermission(context: Context, op: String, default: Boolean): Int =
        PermissionUtil.checkOpPermission(context, op, default)

    override fun messageInfoFor(messageType: Class<*>): RawMessage? {
        // Types outside the `MessageBase` hierarchy are logged and yield null rather than throwing.
        if (!MessageBase::class.java.isAssignableFrom(messageType)) {
            DebugLog.log("Unsupported message type: ${messageType.name}")
            return null
        }

        return try {
            MessageBase.getDefaultInstance(messageType.asSubclass(MessageBase::class.java)).invokeMethod(3, null) as RawMessage
        } catch (e: Exception) {
            // Any lookup failure is rethrown with the type's name so callers see which class
            // failed.
            throw RuntimeException("Unable to get message info for ${messageType.name}", e)
        }
    }

    override fun isSupported(messageType: Class<*>): Boolean =
        MessageBase::class.java.isAssignableFrom(messageType)

    override fun createFromProvider(lookup: ComponentLookup): Any {
        val context = lookup.get(Context::class.java) as Context
        return ContextComponent(context)
    }

    companion object {
        @JvmField
        var lazyInstance: AndroidPlatform? = null

        @JvmField
        val instance = AndroidPlatform()

        /**
         * Synchronized on the companion, so concurrent callers create only one lazyInstance.
         */
        @Synchronized
        @JvmStatic
        fun initInstance() {
            if (lazyInstance == null) {
                lazyInstance = AndroidPlatform()
            }
        }

        @JvmStatic
        fun findSensorFaultKind(value: String): SensorFaultKind? {
            // Linear search by code; the first entry with a matching code wins, and no match logs
            // and returns null.
            return SensorFaultKind.entries.firstOrNull { it.code == value } ?: run {
                DebugLog.log("SENSOR_FAULT_KIND_INVALID")
                null
            }
        }
    }
}
