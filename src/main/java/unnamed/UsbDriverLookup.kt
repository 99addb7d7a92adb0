/* Finds the usb-serial-for-android driver of a device, or null when it is no serial device. */
package unnamed

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialProber

object UsbDriverLookup {
    fun findDriver(usbManager: UsbManager, device: UsbDevice): UsbSerialDriver? =
        UsbSerialProber.getDefaultProber().probeDevice(device)
}
