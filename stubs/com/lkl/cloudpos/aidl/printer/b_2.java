// Stand-in for the Lakala POS printer SDK (not served): the print result listener, under the
// name the app's code calls it by. a(int) reports an error code, b() the end of printing.
package com.lkl.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {

    void a(int error) throws RemoteException;

    void b() throws RemoteException;

    abstract class a_2 extends Binder implements b_2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
