/*
 * Stand-in for usb-serial-for-android's UsbSerialProber: the default prober knows the CDC-ACM
 * class driver, which serves a device with a communications interface of the ACM subclass.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public final class UsbSerialProber {
    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber();
    }

    public UsbSerialDriver probeDevice(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_COMM
                    && device.getInterface(i).getInterfaceSubclass() == 2) {
                return new CdcAcmSerialDriver(device);
            }
        }
        return null;
    }
}
