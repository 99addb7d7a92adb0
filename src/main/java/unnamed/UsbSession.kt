/*
 * One open USB serial port: a reader thread keeps reading it until the session is closed, and a
 * read failure on an open session stops it and goes to onFault. close is safe from the reader
 * thread itself, which is where a fault's handling closes the session.
 */
package unnamed

import com.hoho.android.usbserial.driver.UsbSerialPort
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class UsbSession(
    val sessionId: Long,
    val generation: Long,
    val portProvider: () -> UsbSerialPort,
    val onFault: (UsbSessionError) -> Unit,
) {
    @JvmField
    val running = AtomicBoolean(false)

    fun start(): Boolean = try {
        val port = portProvider()
        running.set(true)
        Thread({ read(port) }, "tms-usb-reader-$sessionId").apply { isDaemon = true }.start()
        true
    } catch (error: Exception) {
        running.set(false)
        false
    }

    private fun read(port: UsbSerialPort) {
        val buffer = ByteArray(4096)
        try {
            // Reading keeps the port drained and shows when the device fails.
            while (running.get()) port.read(buffer, 0)
        } catch (error: IOException) {
            // close clears running first, so only the failure of an open session is reported.
            if (running.getAndSet(false)) onFault(UsbSessionError(UsbSessionError.Code.READ_FAILED, error.message))
        }
    }

    fun write(bytes: ByteArray, timeoutMillis: Int) {
        portProvider().write(bytes, timeoutMillis)
    }

    fun close() {
        running.set(false)
        portProvider().close()
    }
}

class UsbSessionError(val code: Code, val message: String?) {
    enum class Code { READ_FAILED }
}
