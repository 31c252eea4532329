// Stand-in for the Newland POS printer SDK (not served): the print result listener. onError(int)
// reports an error code, onPrintFinish() the end of printing.
package com.nld.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinterListener extends IInterface {

    void onError(int error) throws RemoteException;

    void onPrintFinish() throws RemoteException;

    /**
     * Unlike generated AIDL, attaches no descriptor and has no asInterface.
     */
    abstract class Stub extends Binder implements AidlPrinterListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
