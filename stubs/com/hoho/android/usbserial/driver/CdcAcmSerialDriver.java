/*
 * Stand-in for usb-serial-for-android's CdcAcmSerialDriver: one port over the device's
 * communications and data interfaces. Line coding goes as SET_LINE_CODING on the control
 * interface, writes as bulk transfers on the data interface's OUT endpoint, and reads as a
 * UsbRequest queued on its IN endpoint (a read waits for data; its timeout is not used).
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port = new CdcAcmSerialPort();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    final class CdcAcmSerialPort implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private UsbRequest readRequest;

        /**
         * Unlike the library's port, which throws IOException when open is called on a port that
         * is already open, this one opens again over the given connection without a check.
         */
        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            this.connection = connection;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                    controlInterface = usbInterface;
                } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                    dataInterface = usbInterface;
                }
            }
            if (controlInterface == null || dataInterface == null) {
                throw new IOException("No CDC-ACM control and data interfaces");
            }
            if (!connection.claimInterface(controlInterface, true) || !connection.claimInterface(dataInterface, true)) {
                throw new IOException("Could not claim the CDC-ACM interfaces");
            }
            for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    readEndpoint = endpoint;
                } else {
                    writeEndpoint = endpoint;
                }
            }
            if (readEndpoint == null || writeEndpoint == null) {
                throw new IOException("No bulk endpoints");
            }
            readRequest = new UsbRequest();
            readRequest.initialize(connection, readEndpoint);
        }

        /**
         * No range checks: the library throws IllegalArgumentException for a baud rate of zero or
         * less or data bits outside 5 to 8, while here such values go into the line coding as
         * given and a stop-bits value outside 1 to 3 ends in ArrayIndexOutOfBoundsException.
         */
        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // Stop bits 1, 2 and 1.5 (3) are coded 0, 2 and 1.
            byte[] lineCoding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    new byte[] {0, 0, 2, 1}[stopBits], (byte) parity, (byte) dataBits};
            if (connection.controlTransfer(0x21, 0x20, 0, controlInterface.getId(), lineCoding, lineCoding.length, 5000) < 0) {
                throw new IOException("SET_LINE_CODING failed");
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            ByteBuffer buffer = ByteBuffer.wrap(dest);
            if (!readRequest.queue(buffer, dest.length)) {
                throw new IOException("Queueing USB request failed");
            }
            if (connection.requestWait() == null) {
                throw new IOException("Waiting for USB request failed");
            }
            return buffer.position();
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            int offset = 0;
            while (offset < src.length) {
                int written = connection.bulkTransfer(writeEndpoint, src, offset, src.length - offset, timeout);
                if (written <= 0) {
                    throw new IOException("Error writing " + (src.length - offset) + " bytes at offset " + offset);
                }
                offset += written;
            }
        }

        @Override
        public void close() throws IOException {
            if (connection == null) {
                throw new IOException("Already closed");
            }
            if (readRequest != null) {
                readRequest.close();
            }
            connection.releaseInterface(dataInterface);
            connection.releaseInterface(controlInterface);
            connection.close();
            connection = null;
        }
    }
}
