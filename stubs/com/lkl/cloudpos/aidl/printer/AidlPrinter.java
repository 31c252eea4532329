// Stand-in for the Lakala POS printer SDK (not served): the printer interface of the device
// service, written from the app's calls. Its Stub only reaches a printer in this process
// (DeviceStandIn); there is no remote device here.
package com.lkl.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AidlPrinter extends IInterface {

    /** Prints the items in order, then tells the listener the result. */
    void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.printer.AidlPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The printer behind this binder, or null when the binder is not a printer. */
        public static AidlPrinter asInterface(IBinder binder) {
            // A binder from another process gives null here, where an AIDL-generated Stub wraps it
            // in a Proxy.
            return binder == null ? null : (AidlPrinter) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
