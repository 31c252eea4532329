package com.ralbelix.Utils.Printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.ListView;

import com.ralbelix.Activitys.PrinterSettingActivity;
import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.R;
import com.ralbelix.Models.YdxmBean;
import com.ralbelix.util.bluetooth.BluetoothUtils;
import com.ralbelix.util.printer.PrinterConnection;
import com.ralbelix.util.usb.UsbPrinterConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

/**
 * Setting up a printer on its screen, then each printer printing a sales bill: the text that reaches its device
 * holds the bill's lines and totals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintingTest.RecordingUsbConnection.class)
public class PrintingTest {
    static final Charset GBK = Charset.forName("GBK");
    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric's USB connection pipes its bulk transfers through 1 KB with no reader; this one keeps them. */
    @Implements(UsbDeviceConnection.class)
    public static class RecordingUsbConnection extends ShadowUsbDeviceConnection {
        static final ByteArrayOutputStream received = new ByteArrayOutputStream();

        @Implementation
        protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
            return true;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] data, int offset, int length, int timeout) {
            received.write(data, offset, length);
            return length;
        }

        @Implementation
        protected boolean releaseInterface(UsbInterface usbInterface) {
            return true;
        }
    }

    static SpxsPrintBills salesBill() {
        SpxsPrintBills bill = new SpxsPrintBills();
        bill.setDjbh("XS2026121401");
        bill.setDjsj("2026-12-14 10:30");
        bill.setKhmc("张三");
        bill.setCkmc("总仓");
        bill.setCzy("王五");
        bill.setYsje("36.5");
        bill.setSsje("36");
        bill.setYhje("0.5");
        bill.setListYdxm(new ArrayList<>(Arrays.asList(item("可乐", "500ml", "2", "瓶", "3.5", "7"), item("面包", "大", "5", "个", "5.9", "29.5"))));
        return bill;
    }

    private static YdxmBean item(String name, String spec, String quantity, String unit, String price, String amount) {
        YdxmBean item = new YdxmBean();
        item.setYdsp_Name(name);
        item.setYdsp_Gg(spec);
        item.setYdsp_Sl(quantity);
        item.setYdsp_Dw(unit);
        item.setYdsp_Dj(price);
        item.setYdsp_Ze(amount);
        return item;
    }

    /** The bill's header lines, one row per item (name, quantity, price, amount) and its totals. */
    static void assertHoldsSalesBill(String printed) {
        for (String line : new String[]{"商品销售", "单据编号:XS2026121401", "单据时间:2026-12-14 10:30", "客户名称:张三",
                "出货仓库:总仓", "应收金额:36.5", "实收金额:36", "优惠金额:0.5", "操作员:王五"}) {
            assertTrue(line + " in\n" + printed, printed.contains(line));
        }
        assertTrue(printed, printed.matches("(?s).*可乐\\(500ml\\) +2瓶 +3\\.5 +7\\b.*"));
        assertTrue(printed, printed.matches("(?s).*面包\\(大\\) +5个 +5\\.9 +29\\.5\\b.*"));
    }

    /** A paired Bluetooth printer whose socket output a test can read. */
    public static PipedInputStream pairBluetoothPrinter(Context context, String address) throws Exception {
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(address);
        shadowOf(printer).setName("蓝牙打印机");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        PipedInputStream received = new PipedInputStream(1 << 16);
        shadowOf(socket).setOutputStream(new PipedOutputStream(received));
        return received;
    }

    public static String readAll(PipedInputStream in) throws Exception {
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        return new String(bytes, GBK);
    }

    /** The Lakala POS printer stand-in, chosen in the printer settings. */
    public static com.lkl.cloudpos.aidl.printer.DeviceStandIn lakalaPrinter() {
        Application app = RuntimeEnvironment.getApplication();
        com.lkl.cloudpos.aidl.printer.DeviceStandIn pos = new com.lkl.cloudpos.aidl.printer.DeviceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(LklPrinterServiceHolder.createServiceIntent(),
                new ComponentName("com.lklcloudpos.midservice", "DeviceService"), pos);
        PrinterManager.savePrinterType(app, MyPrinter.LAKALA_A8_PRINTER);
        return pos;
    }

    /** The Newland POS printer stand-in, installed as the terminal's service answering the app's action. */
    public static com.nld.cloudpos.aidl.printer.DeviceStandIn newlandPrinter() {
        Application app = RuntimeEnvironment.getApplication();
        com.nld.cloudpos.aidl.printer.DeviceStandIn pos = new com.nld.cloudpos.aidl.printer.DeviceStandIn();
        ComponentName service = new ComponentName("com.nld.cloudpos.deviceservice", "com.nld.cloudpos.deviceservice.DeviceService");
        Intent action = NldPrinterServiceHolder.createServiceIntent();
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(action.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(action.setComponent(service), service, pos);
        return pos;
    }

    /** The texts the Lakala stand-in printed, a line each. */
    public static String printed(com.lkl.cloudpos.aidl.printer.DeviceStandIn pos) {
        StringBuilder text = new StringBuilder();
        for (com.lkl.cloudpos.aidl.printer.PrintItemObj line : pos.printed) {
            text.append(line.getText()).append('\n');
        }
        return text.toString();
    }

    /** The texts the Newland stand-in printed, a line each. */
    public static String printed(com.nld.cloudpos.aidl.printer.DeviceStandIn pos) {
        StringBuilder text = new StringBuilder();
        for (com.nld.cloudpos.aidl.printer.PrintItemObj line : pos.printed) {
            text.append(line.getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void setUpABluetoothPrinterOnItsScreenThenBillsPrintToIt() throws Exception {
        PipedInputStream received = pairBluetoothPrinter(app, "00:11:22:33:44:55");
        PrinterSettingActivity screen = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();

        screen.findViewById(R.id.rb_printer_bluetooth).performClick();
        ListView paired = (ListView) screen.findViewById(R.id.bluetooth_paired_list);
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        ((EditText) screen.findViewById(R.id.et_print_head)).setText("欢迎光临本店");
        screen.findViewById(R.id.btn_printer_save).performClick();
        // The screen connects off the main thread and saves the printer back on it.
        for (int i = 0; i < 500 && PrinterManager.loadPrinterType(app) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(MyPrinter.BLUE_TOOTH_PRINTER, PrinterManager.loadPrinterType(app));
        assertEquals("00:11:22:33:44:55", PrinterManager.loadBluetoothAddress(app));
        assertTrue(BillPrinter.printSalesBill(screen, salesBill()));
        String printed = readAll(received);
        assertTrue(printed, printed.contains("欢迎光临本店"));
        assertHoldsSalesBill(printed);
    }

    @Test
    public void bluetoothPrinterSendsTheBillOverItsSocket() throws Exception {
        PipedInputStream received = pairBluetoothPrinter(app, "00:11:22:33:44:55");
        BluetoothUtils.connect("00:11:22:33:44:55");

        assertTrue(BillPrinter.printSalesBill(app, salesBill()));
        assertHoldsSalesBill(readAll(received));
    }

    @Test
    public void usbPrinterSendsTheBillByBulkTransfer() {
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface printerInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printerInterface.setEndpoints(new Parcelable[]{out});
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0, 50);
        configuration.setInterfaces(new Parcelable[]{printerInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Winner", "POS58",
                "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        UsbPrinterConfigStore.savePrinter(app, new PrinterConnection(device));
        RecordingUsbConnection.received.reset();

        assertTrue(SalesBillPrinter.printSalesBill(app, salesBill()));
        assertHoldsSalesBill(new String(RecordingUsbConnection.received.toByteArray(), GBK));
    }

    @Test
    public void lakalaPosPrinterGetsTheBillAsPrintItems() {
        com.lkl.cloudpos.aidl.printer.DeviceStandIn pos = lakalaPrinter();
        assertTrue(PrinterManager.checkPrinterAvailable(Robolectric.setupActivity(Activity.class), false));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(BillPrinter2.printSalesBill(app, salesBill()));
        assertHoldsSalesBill(printed(pos));
    }

    @Test
    public void newlandPosPrinterGetsTheBillAsPrintItems() {
        com.nld.cloudpos.aidl.printer.DeviceStandIn pos = newlandPrinter();
        PrinterManager.savePrinterType(app, MyPrinter.LIANDI_PRINTER);
        assertTrue(PrinterManager.checkPrinterAvailable(Robolectric.setupActivity(Activity.class), false));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(BillPrinter3.printGoodsSalesBill(app, salesBill()));
        assertHoldsSalesBill(printed(pos));
    }
}
