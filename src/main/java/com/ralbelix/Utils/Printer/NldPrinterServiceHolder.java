/*
 * Holds the shared binding to the device service that exposes the printer. Android calls the
 * ServiceConnection, which stores the binder proxy in a static field on connect and nulls it on
 * disconnect. The listener only writes print errors and completion to standard output.
 */
package com.ralbelix.Utils.Printer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.nld.cloudpos.aidl.printer.AidlPrinterListener;

import pos.nld.sdk.aidl.AidlDeviceService;

public class NldPrinterServiceHolder {
    /**
     * Set only from onServiceConnected, so it stays null before binding completes and after the
     * service drops; check it for null before every use.
     */
    public static AidlDeviceService printerService;
    public static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v("PrinterLianDiUtil", "绑定新大陆打印机服务-成功");
            printerService = AidlDeviceService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v("PrinterLianDiUtil", "绑定新大陆打印机服务-失败");
            // Clearing the field makes later callers see the service as unavailable rather than
            // use a dead binder.
            printerService = null;
        }
    };

    public static AidlPrinterListener printerCallback = new AidlPrinterListener.Stub() {
        @Override
        public void onError(int printState) {
            System.out.println("错误行:" + printState);
        }

        @Override
        public void onPrintFinish() {
            System.out.println("打印完成");
        }
    };

    /**
     * The intent carries only the action; PrinterManager resolves the service answering it through
     * the package manager and binds to that service explicitly.
     */
    public static Intent createServiceIntent() {
        Intent intent = new Intent();
        intent.setAction("nld_cloudpos_device_service");
        return intent;
    }
}
