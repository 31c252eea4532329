// Stand-in for the Newland POS printer SDK (not served): the printer interface of the device
// service. addText(List) queues items, start(listener) prints the queue and reports to the
// listener. Its Stub only reaches a printer in this process (DeviceStandIn); there is no remote
// device here.
package com.nld.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AidlPrinter extends IInterface {

    void addText(List<PrintItemObj> items) throws RemoteException;

    void start(AidlPrinterListener listener) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {
        private static final String DESCRIPTOR = "com.nld.cloudpos.aidl.printer.AidlPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The printer behind this binder, or null when the binder is not a printer. */
        public static AidlPrinter asInterface(IBinder binder) {
            // A binder from another process gives null here, where generated AIDL code would
            // return a proxy to it.
            return binder == null ? null : (AidlPrinter) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
