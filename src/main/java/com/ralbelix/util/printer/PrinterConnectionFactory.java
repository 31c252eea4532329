/*
 * Goes through the USB devices that the system UsbManager reports, keeps those that
 * PrinterManager.findPrinterInterface accepts and wraps each in a PrinterConnection. The saved
 * choice comes from UsbPrinterConfigStore instead.
 */
package com.ralbelix.util.printer;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.ralbelix.util.usb.UsbPrinterConfigStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the USB printers attached to this device: those with an interface of the printer class.
 */
public class PrinterConnectionFactory {

    /** The USB printer saved on the printer settings screen, or null when it is not attached. */
    public static PrinterConnection createConnection(Context context) {
        return UsbPrinterConfigStore.getPrinter(context);
    }

    public static List<PrinterConnection> listPrinters(Context context) {
        List<PrinterConnection> printers = new ArrayList<>();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Without a USB service the result is an empty list, never null.
        if (usbManager == null) {
            return printers;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            // A device qualifies when it has any printer-class interface, whatever its other
            // interfaces are.
            if (PrinterManager.findPrinterInterface(device) != null) {
                printers.add(new PrinterConnection(device));
            }
        }
        return printers;
    }
}
