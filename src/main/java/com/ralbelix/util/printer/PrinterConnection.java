/*
 * Wraps one UsbDevice and builds a display label for it from the strings the device reports.
 */
package com.ralbelix.util.printer;

import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

/**
 * A USB printer attached to this device, as the printer settings list shows it and the USB
 * printer manager prints to it.
 */
public class PrinterConnection {
    private final UsbDevice usbDevice;

    public PrinterConnection(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    /** Maker and product name as the device reports them, else its device path. */
    public CharSequence getDeviceInfo() {
        // Either string can be null when the device reports none; TextUtils.isEmpty treats null as
        // empty.
        String maker = usbDevice.getManufacturerName();
        String product = usbDevice.getProductName();
        if (TextUtils.isEmpty(maker) && TextUtils.isEmpty(product)) {
            return usbDevice.getDeviceName();
        }
        // Either part may be missing: maker "M" with no product gives "M " with a trailing space,
        // and no maker gives the product alone.
        return (TextUtils.isEmpty(maker) ? "" : maker + " ") + (TextUtils.isEmpty(product) ? "" : product);
    }
}
