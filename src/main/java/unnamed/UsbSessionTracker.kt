/*
 * The process's one USB serial session: the active session, one still starting (pending), the
 * last fault and the devices held by a session, all guarded by lock. TmsUsbPlugin, DetachReceiver
 * and ResultHandler read this state under their own names (session, lastError, lastCloseReason,
 * device, nativeHandle, sessionGeneration, connection), given here as aliases.
 */
package unnamed

import tms.zipptork.usb.NativeIngress

object UsbSessionTracker {
    enum class BeginResult { STARTED, ALREADY_OPEN, DEVICE_BUSY, READER_START_FAILED }

    class ActiveSession(
        @JvmField val deviceId: Int,
        @JvmField val sessionId: Long,
        @JvmField val generation: Long,
        @JvmField val handle: UsbSession,
    ) {
        val device get() = deviceId
        val nativeHandle get() = sessionId
        val sessionGeneration get() = generation
        val connection get() = handle
    }

    class DeviceRegistry {
        private val claimed = HashSet<Int>()

        @Synchronized
        fun claim(deviceId: Int): Boolean = claimed.add(deviceId)

        @Synchronized
        fun release(deviceId: Int) {
            claimed.remove(deviceId)
        }
    }

    @JvmField
    val lock = Any()
    @JvmField
    val deviceRegistry = DeviceRegistry()
    var active: ActiveSession? = null
    var pending: UsbSessionHandle? = null
    var fault: String? = null
    var lastRecord: UsbSessionHandle? = null

    val session get() = active
    var lastError: String?
        get() = fault
        set(value) { fault = value }
    var lastCloseReason: String?
        get() = fault
        set(value) { fault = value }

    // The reader starts outside the lock; the device stays claimed from here until the session ends.
    fun begin(deviceId: Int, sessionId: Long, generation: Long, session: UsbSession): BeginResult {
        synchronized(lock) {
            if (active != null || pending != null) return BeginResult.ALREADY_OPEN
            if (!deviceRegistry.claim(deviceId)) return BeginResult.DEVICE_BUSY
            pending = UsbSessionHandle(deviceId, sessionId, generation)
            fault = null
        }
        if (!session.start()) {
            synchronized(lock) { pending = null }
            deviceRegistry.release(deviceId)
            return BeginResult.READER_START_FAILED
        }
        synchronized(lock) {
            pending = null
            active = ActiveSession(deviceId, sessionId, generation, session)
        }
        return BeginResult.STARTED
    }

    fun write(sessionId: Long, generation: Long, bytes: ByteArray, timeoutMillis: Int): Int {
        val current = synchronized(lock) { active }
        check(current != null && current.sessionId == sessionId) { "USB_SESSION_ID_INVALID" }
        check(current.generation == generation) { "USB_GENERATION_INVALID" }
        current.handle.write(bytes, timeoutMillis)
        return bytes.size
    }

    fun close() {
        val closing = synchronized(lock) {
            val current = active
            active = null
            pending = null
            fault = null
            current
        } ?: return
        closing.handle.close()
        deviceRegistry.release(closing.deviceId)
        NativeIngress.nativeEndUsbSession(closing.sessionId, closing.generation)
    }
}

// A session known by its ids only: one still starting, or the last one ended.
data class UsbSessionHandle(val deviceId: Int, val nativeHandle: Long, val sessionGeneration: Long)

typealias UsbSessionRecord = UsbSessionHandle

// Why a session ended.
interface Failure

typealias CloseReason = Failure

interface UsbStateHolder {
    fun refresh()
}
