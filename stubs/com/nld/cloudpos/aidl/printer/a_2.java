// Stand-in for the Newland POS printer SDK (not served): the printer interface of the device
// service, under the names the app's code calls. a(List) queues items, a(b_2) prints the queue
// and reports to the listener. Its stub a_3 only reaches a printer in this process
// (DeviceStandIn); there is no remote device here.
package com.nld.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface a_2 extends IInterface {

    void a(List<PrintItemObj> items) throws RemoteException;

    void a(b_2 listener) throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        private static final String DESCRIPTOR = "com.nld.cloudpos.aidl.printer.AidlPrinter";

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The printer behind this binder, or null when the binder is not a printer. */
        public static a_2 a(IBinder binder) {
            return binder == null ? null : (a_2) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
