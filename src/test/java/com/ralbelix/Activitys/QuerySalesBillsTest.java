package com.ralbelix.Activitys;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.R;
import com.ralbelix.Utils.Printer.MyPrinter;
import com.ralbelix.Utils.Printer.PrinterManager;
import com.ralbelix.testing.TestShop;
import com.ralbelix.util.bluetooth.BluetoothUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Q5 sales and return bills: today's bills over two pages, a filter, a bill's lines, and a bill printed again. */
@RunWith(RobolectricTestRunner.class)
public class QuerySalesBillsTest {

    @Test
    public void pagesFiltersOpensAndReprintsABill() throws Exception {
        String today = LocalDate.now().toString();
        TestShop shop = new TestShop("q5");
        shop.login(RuntimeEnvironment.getApplication());
        try (Connection db = shop.connection();
             Statement st = db.createStatement()) {
            st.execute("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '可乐', '瓶')");
            for (int i = 1; i <= 31; i++) {
                st.execute(String.format("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, Dj_zt)"
                        + " VALUES ('CK%02d', 4, '%s %02d:00:00', 'K1', '张三', '总仓', 7, 7, 1)", i, today, i % 24));
            }
            st.execute("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, Dj_zt) VALUES"
                    + " ('XT01', 5, '" + today + " 12:30:00', 'K2', '李四', '总仓', -3.5, -3.5, 1)");
            st.execute("INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, zje, T_P_Unit) VALUES ('XT01', 5, 'P1', 3.5, -1, -3.5, '瓶')");
        }

        ActivityQueryXthd list = Robolectric.buildActivity(ActivityQueryXthd.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.list_view);
        TestShop.waitForList(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 30);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadmore();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 32);

        ((EditText) list.findViewById(R.id.edit_kw)).setText("王五");
        list.findViewById(R.id.btn_positive).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.text_empty).getVisibility());
        ((EditText) list.findViewById(R.id.edit_kw)).setText("李四");
        list.findViewById(R.id.btn_positive).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 1);
        TestShop.layout(rows);
        assertTrue(TestShop.texts(rows.getChildAt(0)).contains("XT01"));

        rows.getChildAt(0).findViewById(R.id.n_7f09003f).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityQueryXthdmx.class.getName(), detail.getComponent().getClassName());
        ActivityQueryXthdmx bill = Robolectric.buildActivity(ActivityQueryXthdmx.class, detail).setup().get();
        final RecyclerView lines = bill.findViewById(R.id.list_view);
        TestShop.waitForList(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        TestShop.layout(lines);
        String shown = TestShop.texts(lines);
        assertTrue(shown, shown.contains("李四") && shown.contains("可乐"));

        // Reprint on the Bluetooth printer the settings chose.
        PipedInputStream printed = pairBluetoothPrinter("00:11:22:33:44:55");
        PrinterManager.savePrinterType(list, MyPrinter.BLUE_TOOTH_PRINTER);
        BluetoothUtils.connect("00:11:22:33:44:55");
        rows.getChildAt(0).findViewById(R.id.n_7f09004a).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // the dialog's OK (确定) sits on its negative button
        confirm.findViewById(R.id.button_negative).performClick();
        TestShop.waitForList(() -> printed.available() > 0);
        Thread.sleep(200);
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        String text = new String(bytes, Charset.forName("GBK"));
        assertTrue(text, text.contains("XT01") && text.contains("李四") && text.contains("可乐"));
    }

    private static PipedInputStream pairBluetoothPrinter(String address) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(address);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        PipedInputStream received = new PipedInputStream(1 << 16);
        shadowOf(socket).setOutputStream(new PipedOutputStream(received));
        return received;
    }
}
