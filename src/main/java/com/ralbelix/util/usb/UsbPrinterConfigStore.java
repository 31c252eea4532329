/*
 * Remembers one USB printer across runs by its vendor and product id pair, and finds it again
 * among the printers listed now. getPrinter only matches after savePrinter has run; before that
 * both ids read back as -1.
 */
package com.ralbelix.util.usb;

import android.content.Context;

import com.ralbelix.util.SpUtils;
import com.ralbelix.util.printer.PrinterConnection;
import com.ralbelix.util.printer.PrinterConnectionFactory;

/**
 * The USB printer chosen on the printer settings screen, kept by vendor and product id in the
 * printInfo preferences.
 */
public class UsbPrinterConfigStore {

    public static void savePrinter(Context context, PrinterConnection printer) {
        // Only the two ids are kept, not a serial or port, so any attached device of the same
        // model counts as the saved one.
        SpUtils.putValue(context, "printInfo", "usbPrinterVendorId", printer.getUsbDevice().getVendorId());
        SpUtils.putValue(context, "printInfo", "usbPrinterProductId", printer.getUsbDevice().getProductId());
    }

    /** The saved printer when it is attached now, else null. */
    public static PrinterConnection getPrinter(Context context) {
        int vendorId = (int) SpUtils.getValue(context, "printInfo", "usbPrinterVendorId", -1);
        int productId = (int) SpUtils.getValue(context, "printInfo", "usbPrinterProductId", -1);
        // The first listed printer whose two ids both match is returned. With two printers of one
        // model attached, list order decides which.
        for (PrinterConnection printer : PrinterConnectionFactory.listPrinters(context)) {
            if (printer.getUsbDevice().getVendorId() == vendorId && printer.getUsbDevice().getProductId() == productId) {
                return printer;
            }
        }
        return null;
    }
}
