/*
 * Covers the sales and sales-return bill list screen. It pages through 32 bills of today, filters
 * by customer, opens a bill's detail screen from the row's detail button, and presses the row's
 * reprint button. The reprint is done twice: once through a Bluetooth printer whose output is read
 * back from a pipe, and once through a Lakala printer object whose printed text is inspected. Both
 * reprints go through the same confirm dialog, whose OK sits on its negative button.
 */
package com.ralbelix.Activitys;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbelix.R;
import com.ralbelix.Utils.Printer.MyPrinter;
import com.ralbelix.Utils.Printer.PrinterManager;
import com.ralbelix.Utils.Printer.PrintingTest;
import com.ralbelix.testing.TestShop;
import com.ralbelix.util.bluetooth.BluetoothUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.PipedInputStream;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sales and return bills: today's bills over two pages, a filter, a bill's lines, and a bill printed again. */
@RunWith(RobolectricTestRunner.class)
public class QuerySalesBillsTest {

    @Test
    public void pagesFiltersOpensAndReprintsABill() throws Exception {
        String today = LocalDate.now().toString();
        TestShop shop = TestShop.loggedIn("q5");
        shop.sql("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '可乐', '瓶')");
        // Thirty-one sales bills, CK01 to CK31, all for 张三. Each is stamped at hour i % 24, so
        // CK24 to CK31 fall at 00 to 07 and every bill stays on today's date.
        for (int i = 1; i <= 31; i++) {
            shop.sql(String.format("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, Dj_zt)"
                    + " VALUES ('CK%02d', 4, '%s %02d:00:00', 'K1', '张三', '总仓', 7, 7, 1)", i, today, i % 24));
        }
        shop.sql("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, Dj_zt) VALUES"
                        + " ('XT01', 5, '" + today + " 12:30:00', 'K2', '李四', '总仓', -3.5, -3.5, 1)",
                "INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, zje, T_P_Unit) VALUES ('XT01', 5, 'P1', 3.5, -1, -3.5, '瓶')");

        ActivityQueryXthd list = Robolectric.buildActivity(ActivityQueryXthd.class).setup().get();
        // The first page holds 30 rows. Pulling up loads the remaining two of the 32 bills, which
        // the wait below checks by the adapter's item count.
        RecyclerView rows = TestShop.filledList(list, R.id.list_view, 30);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadmore();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 32);

        // No bill is for 王五, so the list empties. 李四 then matches only the return XT01.
        TestShop.filter(list, R.id.edit_kw, R.id.btn_positive, "王五", rows, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.text_empty).getVisibility());
        TestShop.filter(list, R.id.edit_kw, R.id.btn_positive, "李四", rows, 1);
        TestShop.layout(rows);
        assertTrue(TestShop.texts(rows.getChildAt(0)).contains("XT01"));

        // The row's own detail button opens the detail screen, rather than the row itself. The
        // screen shows the header and the single -1 可乐 line.
        ActivityQueryXthdmx bill = TestShop.open(list, rows.getChildAt(0).findViewById(R.id.btn_xthd_detail), ActivityQueryXthdmx.class);
        String shown = TestShop.laidOutTexts(TestShop.filledList(bill, R.id.list_view, 2));
        assertTrue(shown, shown.contains("李四") && shown.contains("可乐"));

        // Reprint on the Bluetooth printer the settings chose.
        PipedInputStream printed = PrintingTest.pairBluetoothPrinter(list, "00:11:22:33:44:55");
        // The Bluetooth type is saved and the paired address connected before the reprint tap, so
        // the printer the settings name is ready when printing starts.
        PrinterManager.savePrinterType(list, MyPrinter.BLUE_TOOTH_PRINTER);
        BluetoothUtils.connect("00:11:22:33:44:55");
        rows.getChildAt(0).findViewById(R.id.btn_xthd_reprint).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // the dialog's OK (确定) sits on its negative button
        confirm.findViewById(R.id.button_negative).performClick();
        // Waits for the first bytes in the pipe, then sleeps 200 ms so the rest of the receipt can
        // arrive before readAll drains it. Reading any earlier could cut the text short.
        TestShop.waitForList(() -> printed.available() > 0);
        Thread.sleep(200);
        String text = PrintingTest.readAll(printed);
        assertTrue(text, text.contains("XT01") && text.contains("李四") && text.contains("可乐"));
    }

    @Test
    public void firstReprintPrintsOnTheLakalaPrinter() throws Exception {
        // A separate login name gives this test its own shop, and no printer type is saved here
        // before the reprint.
        TestShop shop = TestShop.loggedIn("q5_lakala");
        shop.sql("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '可乐', '瓶')",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, Dj_zt) VALUES"
                        + " ('XT01', 5, '" + LocalDate.now() + " 12:30:00', 'K2', '李四', '总仓', -3.5, -3.5, 1)",
                "INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, zje, T_P_Unit) VALUES ('XT01', 5, 'P1', 3.5, -1, -3.5, '瓶')");
        // The pos object keeps what was printed in pos.printed, which the wait below polls until
        // it is non-empty.
        com.lkl.cloudpos.aidl.printer.DeviceStandIn pos = PrintingTest.lakalaPrinter();

        ActivityQueryXthd list = Robolectric.buildActivity(ActivityQueryXthd.class).setup().get();
        RecyclerView rows = TestShop.filledList(list, R.id.list_view, 1);
        TestShop.layout(rows);
        rows.getChildAt(0).findViewById(R.id.btn_xthd_reprint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_negative).performClick();
        TestShop.waitForList(() -> !pos.printed.isEmpty());
        String text = PrintingTest.printed(pos);
        assertTrue(text, text.contains("XT01") && text.contains("李四") && text.contains("可乐"));
    }
}
