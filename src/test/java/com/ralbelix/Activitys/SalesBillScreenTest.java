/*
 * Drives the sales and sales-return screens end to end against a per-test shop database and checks
 * what each save leaves behind. `shop` seeds the reference rows and stock that every test's
 * numbers rest on. `newBill` waits for a new bill's header to load. `pickGoods` plays the goods
 * picker by writing its rows to TBYdxm before handing a result back. After a confirmed save, the
 * tests read stock, bill header, customer debt and price records through SQL, and read the printed
 * text from the printer double.
 */
package com.ralbelix.Activitys;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralbelix.R;
import com.ralbelix.Utils.Printer.PrintingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ralbelix.testing.TestShop;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ralbelix.testing.TestShop.settle;
import static com.ralbelix.testing.TestShop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sales bill and a sales return, from their screens to the stock, the customer's debt and the printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SalesBillScreenTest {

    /**
     * Today's date in yyyy-MM-dd, used for seeded bill times; with the dashes removed it gives the
     * yyyyMMdd part expected in new bill numbers.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** A logged-in shop with a warehouse, a handler, a pay type, a customer and two products with stock. */
    static TestShop shop(String name) throws Exception {
        TestShop shop = TestShop.loggedIn(name);
        shop.sql("INSERT INTO TBCk (W_Name) VALUES ('主仓库')");
        shop.sql("INSERT INTO TBJbr (Personnel_Name) VALUES ('王五')");
        shop.sql("INSERT INTO TBSettlement (Settlement) VALUES ('现金')");
        // The customer starts owing 0, so after a sale C_Money equals that bill's unpaid amount.
        shop.sql("INSERT INTO TBKhxx (C_ID, C_Name, C_Money) VALUES ('00001', '张三商行', 0)");
        shop.sql("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_TradePrice1, P_RetailPrice) VALUES ('P1', '可乐', '瓶', 3.5, 4)");
        shop.sql("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_TradePrice1, P_RetailPrice) VALUES ('P2', '面包', '个', 5.9, 6.5)");
        // Stock of 10 for P1 and 5 for P2, at unit costs 2 and 4; the later checks subtract sold
        // quantities from these and multiply these costs, e.g. 10 - 3 = 7.
        shop.sql("INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P1', '主仓库', 10, 2)");
        shop.sql("INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P2', '主仓库', 5, 4)");
        return shop;
    }

    /** Waits until a new bill shows its number (ending in suffix), the main warehouse and the customer; gives the number. */
    static String newBill(Activity screen, int noId, int warehouseId, int customerId, String suffix) throws Exception {
        // The three header fields are filled by the screen's own loading, so they are read only
        // after waitUntil has run the main looper enough times.
        final EditText billNo = screen.findViewById(noId);
        final EditText warehouse = screen.findViewById(warehouseId);
        final EditText customer = screen.findViewById(customerId);
        waitUntil(() -> billNo.getText().toString().endsWith(suffix) && "主仓库".equals(warehouse.getText().toString())
                && "张三商行".equals(customer.getText().toString()));
        // The number is read once all three fields are filled; callers pass it to pickGoods and
        // use it to look up the saved bill.
        return billNo.getText().toString();
    }

    /**
     * Opens the goods picker from button, checks it has the bill, puts the lines (TBYdxm values after the
     * operator) as it would, and hands its result back; gives the picker's intent.
     */
    static Intent pickGoods(TestShop shop, Activity screen, int button, String no, String... lines) throws Exception {
        screen.findViewById(button).performClick();
        // Takes the intent the button started for a result, so the assertions can read the extras
        // the screen passed to the picker.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(no, picker.getStringExtra("XzSpInfoDjbh"));
        for (String line : lines) {
            // Each line is raw SQL values in column order P_ID, T_P_Unit, DJ, SL, dzl, ZE, e.g.
            // "'P1', '瓶', 3.5, 3, 1, 10.5" is 3 at 3.5, rate 1, total 10.5; id ties it to the bill
            // and U_Name to the logged-in operator.
            shop.sql("INSERT INTO TBYdxm (id, U_Name, P_ID, T_P_Unit, DJ, SL, dzl, ZE) VALUES ('" + no + "', 'admin', " + line + ")");
        }
        // The rows are already written when this result code 201 (with no data) reaches the
        // screen, so the lines it then shows come from TBYdxm, not from the intent.
        shadowOf(screen).receiveResult(picker, 201, null);
        return picker;
    }

    @Test
    public void salesBillTakesGoodsFromThePickerSavesAndPrints() throws Exception {
        TestShop shop = shop("sales_bill");
        // a bill of today already exists: the new one takes the next number
        shop.sql("INSERT INTO TBDj (id, zt, Date_Time, DW_ID) VALUES ('CK2026010100-0001', 4, '" + TODAY + " 08:00:00', '00009')");
        com.lkl.cloudpos.aidl.printer.DeviceStandIn printer = PrintingTest.lakalaPrinter();

        ActivityOperateSpxs screen = Robolectric.buildActivity(ActivityOperateSpxs.class).setup().get();
        String no = newBill(screen, R.id.spxs_info_djbh, R.id.spxs_info_ckmc, R.id.spxs_info_khmc, "-0002");
        // Only the suffix and the date are fixed; the two digits between them are matched as any
        // digits.
        assertTrue(no, no.matches("CK" + TODAY.replace("-", "") + "\\d\\d-0002"));
        // The print box starts checked, which is why a plain save prints.
        assertTrue(((CheckBox) screen.findViewById(R.id.spxs_info_chk_dy)).isChecked());

        // refused: nothing to save yet
        screen.findViewById(R.id.bt_popup_spxs_info_bc).performClick();
        // Saving with no lines is stopped by a toast before any confirmation dialog opens.
        assertEquals(screen.getString(R.string.err_item_empty), ShadowToast.getTextOfLatestToast());

        // the goods picker gets the bill, and what it adds comes back as lines of the bill
        Intent picker = pickGoods(shop, screen, R.id.lbv_popup_spxs_info_xzsp, no, "'P1', '瓶', 3.5, 3, 1, 10.5", "'P2', '个', 6, 1, 1, 6");
        assertEquals("主仓库", picker.getStringExtra("XzSpInfoCkmc"));
        final RecyclerView lines = screen.findViewById(R.id.rc_popup_spxs_info_spxx);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        // The settlement total is the sum of the line totals, 10.5 + 6 = 16.5.
        assertEquals(16.5, Double.parseDouble(((EditText) screen.findViewById(R.id.spxs_info_jsje)).getText().toString()), 0.001);

        // as filled the bill is paid in full; then 12 received now, 0.5 off, the other 4 stay owed
        assertEquals("实收金额|16.5|", TestShop.texts((View) screen.findViewById(R.id.spxs_info_skje).getParent()));
        ((EditText) screen.findViewById(R.id.spxs_info_skje)).setText("12");
        ((EditText) screen.findViewById(R.id.spxs_info_zkhje)).setText("0.5");
        // The amount owed follows the edits: 16.5 - 12 received - 0.5 discount = 4.00, shown with
        // two decimals.
        assertEquals("4.00", ((EditText) screen.findViewById(R.id.spxs_info_qkje)).getText().toString());
        screen.findViewById(R.id.bt_popup_spxs_info_bc).performClick();
        // Saving asks for confirmation first; the bill is written only after the positive button.
        Dialog check = ShadowDialog.getLatestDialog();
        check.findViewById(R.id.button_positive).performClick();
        // The screen finishes only after the save runs, so the database checks below see its
        // result.
        waitUntil(screen::isFinishing);

        // SQL returns four decimals; 10 in stock - 3 sold = 7.
        assertEquals("7.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = 'P1'"));
        assertEquals("4.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = 'P2'"));
        // The header stores owed, received and discount as the screen last showed them.
        assertEquals("4.00|12.00|0.50", shop.value("SELECT qk || '|' || SS_je || '|' || YH_je FROM TBDj WHERE id = '" + no + "'"));
        // the bill's cost is each line's unit cost times its quantity: 2 x 3 + 4 x 1
        assertEquals("10.00", shop.value("SELECT cb FROM TBDj WHERE id = '" + no + "'"));
        // Debt rises by the unpaid 4 (0 + 4).
        assertEquals("4.00", shop.value("SELECT C_Money FROM TBKhxx WHERE C_ID = '00001'"));
        // The line price 3.5 is recorded for P1 under the sales type SPXS.
        assertEquals("3.5000", shop.value("SELECT dj FROM TBJgjl WHERE P_ID = 'P1' AND lx = 'SPXS'"));
        assertEquals("2", shop.value("SELECT COUNT(*) FROM TBDjmx WHERE id = '" + no + "'"));
        // None of the picker rows the test wrote is left with zt 0 once the bill is saved.
        assertNull(shop.value("SELECT Auto_ID FROM TBYdxm WHERE zt = 0"));
        String text = PrintingTest.printed(printer);
        assertTrue(text, text.contains(no) && text.contains("可乐") && text.contains("面包") && text.contains("实收金额:12"));
    }

    @Test
    public void editingALineRefusesARateAboveOneAndPricesItAtPriceTimesQuantityTimesRate() throws Exception {
        TestShop shop = shop("sales_line");
        ActivityOperateSpxs screen = Robolectric.buildActivity(ActivityOperateSpxs.class).setup().get();
        String no = newBill(screen, R.id.spxs_info_djbh, R.id.spxs_info_ckmc, R.id.spxs_info_khmc, "-0001");
        pickGoods(shop, screen, R.id.lbv_popup_spxs_info_xzsp, no, "'P1', '瓶', 3.5, 1, 1, 3.5");
        final RecyclerView lines = screen.findViewById(R.id.rc_popup_spxs_info_spxx);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // Lets the row bind, so findViewHolderForAdapterPosition(0) finds a view holder.
        settle();

        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_addxm_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_popup_goods_modify_dj)).setText("12.5");
        ((EditText) edit.findViewById(R.id.et_popup_goods_modify_sl)).setText("4");
        ((EditText) edit.findViewById(R.id.popup_goods_modify_et_dzl)).setText("1.5");
        edit.findViewById(R.id.button_positive).performClick();
        // A rate of 1.5 is refused with a toast and the dialog stays open, so its fields can still
        // be corrected below.
        assertEquals(screen.getString(R.string.h_invalid_discount_rate_2), ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.popup_goods_modify_et_dzl)).setText("0.9");
        // The dialog recomputes the amount as the fields change: 12.5 x 4 x 0.9 = 45.00.
        assertEquals("45.00", ((EditText) edit.findViewById(R.id.et_popup_goods_modify_je)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_popup_goods_modify_bz)).setText("冰镇");
        edit.findViewById(R.id.button_positive).performClick();
        // The edit is written to the picker row in TBYdxm first; the screen's total follows later.
        waitUntil(() -> "45.00".equals(shop.value("SELECT ZE FROM TBYdxm WHERE id = '" + no + "'")));
        assertEquals("冰镇", shop.value("SELECT bz FROM TBYdxm WHERE id = '" + no + "'"));
        // Gives the screen's reload after the edit time to finish, so the settlement field shows
        // 45.
        Thread.sleep(400);
        settle();
        assertEquals(45.0, Double.parseDouble(((EditText) screen.findViewById(R.id.spxs_info_jsje)).getText().toString()), 0.001);
    }

    @Test
    public void salesBillPrintsOnTheNewlandPrinterChosenOnThePrinterScreen() throws Exception {
        TestShop shop = shop("sales_newland");
        com.nld.cloudpos.aidl.printer.DeviceStandIn printer = PrintingTest.newlandPrinter();
        PrinterSettingActivity settings = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        // Choosing this printer and saving on the settings screen stores the choice that the sales
        // screen later prints with.
        settings.findViewById(R.id.rb_printer_liandi).performClick();
        settings.findViewById(R.id.btn_printer_save).performClick();

        ActivityOperateSpxs screen = Robolectric.buildActivity(ActivityOperateSpxs.class).setup().get();
        String no = newBill(screen, R.id.spxs_info_djbh, R.id.spxs_info_ckmc, R.id.spxs_info_khmc, "-0001");
        assertTrue(((CheckBox) screen.findViewById(R.id.spxs_info_chk_dy)).isChecked());
        pickGoods(shop, screen, R.id.lbv_popup_spxs_info_xzsp, no, "'P1', '瓶', 3.5, 3, 1, 10.5");
        final RecyclerView lines = screen.findViewById(R.id.rc_popup_spxs_info_spxx);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.bt_popup_spxs_info_bc).performClick();
        // Confirms the save; the print box was checked, so the bill is printed on the chosen
        // printer.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        waitUntil(screen::isFinishing);

        String text = PrintingTest.printed(printer);
        assertTrue(text, text.contains(no) && text.contains("可乐"));
    }

    @Test
    public void salesReturnPutsTheGoodsBackAndLowersTheDebt() throws Exception {
        TestShop shop = shop("sales_return");
        // The customer starts owing 10, so the return can lower that debt.
        shop.sql("UPDATE TBKhxx SET C_Money = 10 WHERE C_ID = '00001'");
        com.lkl.cloudpos.aidl.printer.DeviceStandIn printer = PrintingTest.lakalaPrinter();

        ActivityOperateSpth screen = Robolectric.buildActivity(ActivityOperateSpth.class).setup().get();
        String no = newBill(screen, R.id.edit_spth_billno, R.id.edit_spth_warehouse, R.id.edit_saleinfo_customer, "-0001");
        // Return bill numbers start with XT and today's date.
        assertTrue(no, no.startsWith("XT" + TODAY.replace("-", "")));

        screen.findViewById(R.id.button_spth_submit).performClick();
        // As with sales, submitting with no lines only shows a toast.
        assertEquals(screen.getString(R.string.main_header_1234567), ShadowToast.getTextOfLatestToast());

        // The customer returns 2 x P1 at 3.5, worth 7.
        pickGoods(shop, screen, R.id.labelview_spth_xzsp, no, "'P1', '瓶', 3.5, 2, 1, 7");
        final RecyclerView lines = screen.findViewById(R.id.recycler_cgrkth);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);

        // 5 of the 7 paid back now, 2 taken off what the customer owes
        ((EditText) screen.findViewById(R.id.edit_spth_amount_discount)).setText("5");
        screen.findViewById(R.id.button_spth_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        waitUntil(screen::isFinishing);

        // Returned goods go back into stock: 10 + 2 = 12.
        assertEquals("12.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = 'P1'"));
        // zt 5 marks a sales return, as listed in TestShop.bill.
        assertEquals("5", shop.value("SELECT zt FROM TBDj WHERE id = '" + no + "'"));
        // 7 owed back - 5 paid back = 2, stored as a negative debt.
        assertEquals("-2.00", shop.value("SELECT qk FROM TBDj WHERE id = '" + no + "'"));
        // Cost is P1's unit cost times the quantity returned: 2 x 2 = 4.
        assertEquals("4.00", shop.value("SELECT cb FROM TBDj WHERE id = '" + no + "'"));
        // The customer's debt falls by 2: 10 - 2 = 8.
        assertEquals("8.00", shop.value("SELECT C_Money FROM TBKhxx WHERE C_ID = '00001'"));
        // The return records its price under its own type XSTH, separate from the sales records.
        assertEquals("3.5000", shop.value("SELECT dj FROM TBJgjl WHERE P_ID = 'P1' AND lx = 'XSTH'"));
        String text = PrintingTest.printed(printer);
        assertTrue(text, text.contains(no) && text.contains("可乐"));
    }
}
