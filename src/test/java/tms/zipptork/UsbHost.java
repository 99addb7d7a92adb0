/*
 * Replaces Robolectric's UsbManager so that the runner and tests can plug in one serial device and
 * see what the app does with it. attach() builds the device and lists it without permission,
 * openDevice stores the connection, and requestPermission stores the PendingIntent instead of
 * showing a prompt. All this state sits in static fields, shared by the shadow and its static
 * helpers: answerPermission sends the stored intent, and received() reads the stored connection.
 */
package tms.zipptork;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

/**
 * The USB host for tests and the start runner: a CDC-ACM serial device (control interface with an
 * interrupt endpoint, data interface with bulk IN and OUT) under Robolectric's UsbManager, which
 * here also keeps the connection the app opens and the permission request it makes, as the system
 * would.
 */
@Implements(UsbManager.class)
public class UsbHost extends ShadowUsbManager {
    public static UsbDevice device;
    public static UsbDeviceConnection connection;
    public static PendingIntent permissionRequest;

    @Implementation
    @Override
    protected UsbDeviceConnection openDevice(UsbDevice usbDevice) {
        // The connection super opens is kept, so received() can read what the app writes through
        // it.
        return connection = super.openDevice(usbDevice);
    }

    @Implementation
    protected void requestPermission(UsbDevice usbDevice, PendingIntent pendingIntent) {
        // Nothing is shown. The intent waits here until answerPermission sends it.
        permissionRequest = pendingIntent;
    }

    public static UsbDevice attach() {
        UsbInterface control = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_COMM, 2, 1);
        // Address 0x83 has the IN direction bit set, and the endpoint is an interrupt endpoint
        // with 16-byte packets.
        control.setEndpoints(new Parcelable[] {new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 16)});
        UsbInterface data = new UsbInterface(1, 0, null, UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        // The data interface has a bulk IN endpoint at 0x81 and a bulk OUT endpoint at 0x01, both
        // with 64-byte packets.
        data.setEndpoints(new Parcelable[] {new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 50);
        configuration.setInterfaces(new Parcelable[] {control, data});
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x2341, 0x0043, 2, 0, 0, "Arduino", "Uno", "1.0",
                new UsbConfiguration[] {configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // The USB host feature is turned on, and the device is listed without permission, so the
        // app has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        shadowOf(manager()).addOrUpdateUsbDevice(device, false);
        return device;
    }

    // The system drops the device and tells the apps.
    public static void detach() {
        // The device is removed from the manager before the detach broadcast goes out with it.
        shadowOf(manager()).removeUsbDevice(device);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    // The user answers the prompt; the system then sends the app's PendingIntent.
    public static void answerPermission(boolean grant) throws PendingIntent.CanceledException {
        if (grant) {
            // A grant marks the device as permitted before the intent is sent, and a denial sends
            // it unchanged. The runner calls this only when a request is stored.
            shadowOf(manager()).addOrUpdateUsbDevice(device, true);
        }
        PendingIntent request = permissionRequest;
        // The field is cleared before sending, so a new request made while the app handles this
        // one is kept.
        permissionRequest = null;
        request.send();
    }

    public static byte[] received() throws IOException {
        InputStream in = shadowOf(connection).getOutgoingDataStream();
        // This returns as many bytes as the app's outgoing stream reports available, and it needs
        // a connection the app has opened.
        return in.readNBytes(in.available());
    }

    private static UsbManager manager() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }
}
