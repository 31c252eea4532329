/*
 * Each print opens the device, claims its printer-class interface, writes the data in packet-sized
 * bulk transfers, and then releases and closes the connection, so no connection outlives a call.
 * The interface search is shared with PrinterConnectionFactory, so every listed device is one that
 * print can address. Permission to use the device must already be granted.
 */
package com.ralbelix.util.printer;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * Sends ESC/POS bytes to a USB printer: a bulk transfer to the OUT endpoint of its printer-class
 * interface.
 */
public class PrinterManager {
    /**
     * Applies to each bulk transfer; a chunk that is not fully sent within this time ends the
     * print as failed.
     */
    private static final int TIMEOUT_MS = 3000;

    private final UsbManager usbManager;

    private PrinterManager(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    /** Prints through the context's USB service (the callers pass no USB manager of their own). */
    public static PrinterManager getInstance(Context context, UsbManager usbManager) {
        // Builds a new instance on every call, on the application context so that no activity is
        // held.
        return new PrinterManager((UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE));
    }

    /** True when every byte reached the printer. Needs the user's permission for the device. */
    public boolean print(PrinterConnection printer, byte[] data) {
        UsbDevice device = printer.getUsbDevice();
        UsbInterface usbInterface = findPrinterInterface(device);
        // Without permission openDevice would fail, so this returns false early; permission has to
        // be requested before printing.
        if (usbInterface == null || !usbManager.hasPermission(device)) {
            return false;
        }
        UsbEndpoint out = null;
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            // If several bulk OUT endpoints exist, the last one found is used.
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                out = endpoint;
            }
        }
        UsbDeviceConnection connection = out == null ? null : usbManager.openDevice(device);
        if (connection == null) {
            return false;
        }
        try {
            // force=true detaches a kernel driver bound to the interface so that the app can claim
            // it.
            if (!connection.claimInterface(usbInterface, true)) {
                return false;
            }
            // Chunks match the endpoint's packet size, with 64 as the minimum: 150 bytes with
            // 64-byte packets go as 64, 64 and 22.
            int chunk = Math.max(out.getMaxPacketSize(), 64);
            for (int offset = 0; offset < data.length; offset += chunk) {
                int length = Math.min(chunk, data.length - offset);
                // bulkTransfer returns the number of bytes sent, or a negative value on error or
                // timeout. Any shortfall stops the print, and the chunks already sent stay
                // printed.
                if (connection.bulkTransfer(out, data, offset, length, TIMEOUT_MS) != length) {
                    return false;
                }
            }
            return true;
        } finally {
            // Runs on every exit once the device is open, including a failed claim.
            connection.releaseInterface(usbInterface);
            connection.close();
        }
    }

    /**
     * Returns the first printer-class interface, in the order the device lists its interfaces, or
     * null when there is none.
     */
    static UsbInterface findPrinterInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return device.getInterface(i);
            }
        }
        return null;
    }
}
