/*
 * Keeps one shared connection to the device service that provides the printer. The
 * ServiceConnection stores the binder proxy in a static field when Android connects and clears it
 * on disconnect, the intent names the service to bind, and the listener only writes print results
 * to standard output.
 */
package com.ralbelix.Utils.Printer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lkl.cloudpos.aidl.printer.AidlPrinterListener;

import pos.lkl.sdk.aidl.AidlDeviceService;

public class LklPrinterServiceHolder {
    /**
     * Null until onServiceConnected runs and again after a disconnect, so callers must check it
     * before use; the whole process shares this one value.
     */
    public static AidlDeviceService printerService;
    public static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printerService = AidlDeviceService.Stub.asInterface(service);
            System.out.println("连接到拉卡拉服务:" + printerService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            System.out.println("拉卡拉服务断开连接");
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

    public static Intent createServiceIntent() {
        Intent intent = new Intent();
        intent.setAction("lkl_cloudpos_mid_service");
        // Naming the package lets bindService accept the intent, since current Android rejects
        // intents that name neither a package nor a component.
        intent.setPackage("com.lklcloudpos.midservice");
        return intent;
    }
}
