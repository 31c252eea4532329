// Stand-in for a Lakala POS terminal's device service, which is not here: bound under the
// service intent the app uses, its sub-binder is a printer that keeps every item it printed
// (printed, in order) and reports the end of each print to the listener.
package com.lkl.cloudpos.aidl.printer;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import pos.lkl.sdk.aidl.AidlDeviceService;

public class DeviceStandIn extends AidlDeviceService.Stub {
    public final List<PrintItemObj> printed = new ArrayList<>();

    private final AidlPrinter.Stub printer = new AidlPrinter.Stub() {
        // Nothing reaches paper and onError is never called: the items only join printed, and
        // onPrintFinish runs before printText returns.
        @Override
        public void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException {
            synchronized (printed) {
                printed.addAll(items);
            }
            if (listener != null) {
                listener.onPrintFinish();
            }
        }
    };

    public DeviceStandIn() {
        attachInterface(this, "com.lkl.cloudpos.aidl.AidlDeviceService");
    }

    @Override
    public IBinder getSubBinder() {
        return printer;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
