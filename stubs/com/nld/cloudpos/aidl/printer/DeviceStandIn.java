// Stand-in for a Newland POS terminal's device service, which is not here: bound under the
// service intent the app uses, its sub-binder is a printer that queues items, and on start keeps
// them (printed, in order) and reports the end of printing to the listener.
package com.nld.cloudpos.aidl.printer;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import pos.nld.sdk.aidl.AidlDeviceService;

public class DeviceStandIn extends AidlDeviceService.Stub {
    public final List<PrintItemObj> printed = new ArrayList<>();
    private final List<PrintItemObj> queue = new ArrayList<>();

    private final AidlPrinter.Stub printer = new AidlPrinter.Stub() {
        @Override
        public synchronized void addText(List<PrintItemObj> items) {
            queue.addAll(items);
        }

        // Nothing reaches paper and onError is never called: the queue moves to printed and
        // onPrintFinish runs before start returns.
        @Override
        public void start(AidlPrinterListener listener) throws RemoteException {
            synchronized (this) {
                synchronized (printed) {
                    printed.addAll(queue);
                }
                queue.clear();
            }
            if (listener != null) {
                listener.onPrintFinish();
            }
        }
    };

    public DeviceStandIn() {
        attachInterface(this, "com.nld.cloudpos.aidl.AidlDeviceService");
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
