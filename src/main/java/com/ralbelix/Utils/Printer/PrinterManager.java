/*
 * Stores the chosen printer type and the last Bluetooth printer address under the "printInfo"
 * store through SpUtils, and decides whether the stored printer can be used now. savePrinterType
 * writes the enum name that loadPrinterType parses back. checkPrinterAvailable loads that type and
 * runs a test for it: Bluetooth connection state, a stored USB printer config, or binding the POS
 * printer service through the matching holder's ServiceConnection. A failed test can show a toast
 * or a dialog, then yields false.
 */
package com.ralbelix.Utils.Printer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.util.bluetooth.BluetoothUtils;
import com.ralbelix.util.usb.UsbPrinterConfigStore;

/**
 * 打印机管理器，保存、读取用户使用的打印机
 */
public class PrinterManager {

    public static void savePrinterType(Context context, MyPrinter printer) {
        if (printer == null) return;
        // The enum's toString is its constant name, which MyPrinter.valueOf accepts on load.
        SpUtils.putValue(context, "printInfo", "printDeviceName", printer.toString());
    }

    public static MyPrinter loadPrinterType(Context context) {
        String deviceName;
        try {
            // The "" default, like any unknown stored name, makes valueOf throw
            // IllegalArgumentException, which is caught so the method returns null.
            deviceName = (String) SpUtils.getValue(context, "printInfo", "printDeviceName", "");
            if (deviceName != null) {
                MyPrinter myPrinter=MyPrinter.valueOf(deviceName);
                return myPrinter;
            }
        } catch (IllegalArgumentException e) {
        }
        return null;
    }

    public static boolean checkPrinterAvailable(Activity context) {
        // This overload always shows the failure message or dialog.
        return checkPrinterAvailable(context, true);
    }

    /**
     * 检查打印机是否可用
     */
    public static boolean checkPrinterAvailable(Activity context, boolean toasterIfFalse) {
        MyPrinter printer = loadPrinterType(context);
        if (printer == null) {
            if (toasterIfFalse)
                ToastHelper.showToast(context, "您还没有连接打印机！");
            return false;
        }
        // Every case block returns on both branches, so no case falls through into the next.
        switch (printer) {
            case BLUE_TOOTH_PRINTER: {
                //如果是蓝牙打印机，并且连接断开，弹出提示是否连接
                if (BluetoothUtils.isConnected()) {
                    return true;
                } else {
                    // The dialog is only shown; the method returns false right after show(),
                    // whatever the user picks.
                    if (toasterIfFalse) {
                        final AlertBuilder ab = new AlertBuilder(context);
                        ab.showDefaultTitle();
                        ab.setMessage("蓝牙打印机未连接,是否跳转到蓝牙打印机连接设置?");
                        ab.styleNegativeButton();
                        ab.setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ab.dismiss();
                            }
                        });
                        ab.addCancelButton();
                        ab.show();
                    }
                    return false;
                }
            }
            case USB_PRINTER: {
                // Counts as available whenever UsbPrinterConfigStore returns a stored printer.
                if (UsbPrinterConfigStore.getPrinter(context) != null) {
                    return true;
                } else {
                    if (toasterIfFalse) {
                        final AlertBuilder ab = new AlertBuilder(context);
                        ab.showDefaultTitle();
                        ab.setMessage("USB打印机未连接,是否跳转到USB打印机连接设置?");
                        ab.styleNegativeButton();
                        ab.setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ab.dismiss();
                            }
                        });
                        ab.addCancelButton();
                        ab.show();
                    }
                    return false;
                }
            }
            case LIANDI_PRINTER: {
                try {
                    // Available means a service answers the action and the explicit bind to it was
                    // accepted. A SecurityException from bindService is treated as unavailable rather
                    // than propagated.
                    Intent intent = NldPrinterServiceHolder.createServiceIntent();
                    ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
                    // setClassName turns the intent into an explicit one for the resolved service.
                    // A successful check leaves that service bound through the shared
                    // NldPrinterServiceHolder.serviceConnection.
                    if (service != null && context.bindService(intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name), NldPrinterServiceHolder.serviceConnection, Context.BIND_AUTO_CREATE)) {
                        return true;
                    } else {
                        if (toasterIfFalse) {
                            ToastHelper.showToast(context, "联迪POS机打印机不可用！");
                        }
                        return false;
                    }
                } catch (SecurityException securityException) {
                    if (toasterIfFalse) {
                        ToastHelper.showToast(context, "联迪POS机打印机不可用！");
                    }
                    return false;
                }
            }
            case LAKALA_A8_PRINTER: {
                try {
                    // Unlike the Landi case, this binds the holder's intent directly with no
                    // resolveService step. A false result or a SecurityException counts as
                    // unavailable.
                    if (context.bindService(LklPrinterServiceHolder.createServiceIntent(), LklPrinterServiceHolder.serviceConnection, Context.BIND_AUTO_CREATE)) {
                        return true;
                    } else {
                        if (toasterIfFalse) {
                            ToastHelper.showToast(context, "拉卡拉A8打印机不可用！");
                        }
                        return false;
                    }
                } catch (SecurityException securityException) {
                    if (toasterIfFalse) {
                        ToastHelper.showToast(context, "拉卡拉A8打印机不可用！");
                    }
                    return false;
                }
            }
            // Reached only by a constant that has no case above; it falls to the final return of
            // false.
            default:
                break;
        }
        return false;
    }


    public static void saveBluetoothAddress(Context context, String address) {
        // The address is stored as given, overwriting the previous one.
        SpUtils.putValue(context, "printInfo", "lastBluetoothPrinterAddress", address);
    }
    public static String loadBluetoothAddress(Context context) {
        // Returns "" when no address has been saved yet.
        String address= (String) SpUtils.getValue(context, "printInfo", "lastBluetoothPrinterAddress", "");
        return address;
    }
}
