/*
 * Walks a purchase-in bill from its screen, through its goods picker, to the saved bill, checking
 * the results with SQL on the test shop's database. setUp seeds the defaults the bill picks up,
 * three products with stock only for P1, and the day's last bill, which fixes the new bill's
 * number. The static helpers lay out lists, tap rows, fill and confirm the latest dialog and save
 * a bill. PurchaseReturnBillTest imports them too, so changing their waits or order affects both
 * classes. Each wait holds the test until its condition is true, because the screens fill their
 * fields and lists after setup returns.
 */
package com.ralbelix.Activitys;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelix.R;
import cn.bingoogolapple.qrcode.ScanActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.ralbelix.testing.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase-in bill with its goods picker, from the bill screen to the saved bill. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseInBillTest {
    /**
     * The logged-in shop whose database the screens use and the tests query.
     */
    private TestShop shop;
    /**
     * Today's date as yyyy-MM-dd; bill numbers use it without the dashes.
     */
    private String today;

    @Before
    public void setUp() throws Exception {
        shop = TestShop.loggedIn("cgrk");
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only P1 has stock, 5 in 主仓; P2 and P3 start with no stock row. P1 has a P_PurchasePrice1
        // besides its last purchase price, while P2 and P3 have only the last price. The seeded
        // bill ends in -0007, so the next bill is numbered -0008.
        shop.sql("INSERT INTO TBCk (W_Name) VALUES ('主仓')", "INSERT INTO TBCk (W_Name) VALUES ('二仓')",
                "INSERT INTO TBJbr (Personnel_Name) VALUES ('张三')",
                "INSERT INTO TBSettlement (Settlement) VALUES ('现金')",
                "INSERT INTO TBGhsxx (Provide_id, Provide_Name, Provide_Linkman, Provide_Money)"
                        + " VALUES ('00001', '东方食品', '王五', 100.00)",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_Tm, P_PurchasePrice1, Lately_PurchasePrice)"
                        + " VALUES ('P1', '可乐', '瓶', '6900001', 2.50, 2.40)",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_Tm, Lately_PurchasePrice) VALUES ('P2', '雪碧', '瓶', '6900002', 3.00)",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_Tm, Lately_PurchasePrice) VALUES ('P3', '橙汁', '盒', '6900003', 5.00)",
                "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P1', '主仓', 5, 2.40)",
                // the day's last purchase-in bill
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID) VALUES ('RK" + today.replace("-", "") + "10-0007', 2, '"
                        + today + " 08:00:00', '00002')");
    }

    /**
     * RecyclerView creates its row views only during layout, so a list is measured at an exact
     * width of 480 and at most 2000 high, then laid out, before getChildAt can return rows. Call
     * it again whenever the list has changed.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
    }

    static int rows(RecyclerView list) {
        // -1 means there is no adapter yet, so a wait on a row count keeps waiting instead of
        // failing while the list is still unset.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static Dialog dialog() {
        // Always the most recently shown dialog, so every helper acts on whatever dialog the last
        // tap opened.
        return ShadowDialog.getLatestDialog();
    }

    static void confirm() {
        // Throws if the latest dialog has no button_positive, because findViewById then returns
        // null.
        dialog().findViewById(R.id.button_positive).performClick();
    }

    /** Picks a product in a picker's goods: taps its row, waits for its prices, enters quantity and price. */
    static void pick(RecyclerView goods, int row, String quantity, String price) throws Exception {
        // The row index is a child position, so it only reaches rows that are currently laid out.
        layOut(goods);
        goods.getChildAt(row).performClick();
        // The panel shows a progress bar while it loads the product's prices. Typing waits until
        // the bar is GONE, after the prices have come in.
        final View progress = dialog().findViewById(R.id.progressBar);
        TestShop.waitUntil(() -> progress.getVisibility() == View.GONE);
        ((EditText) dialog().findViewById(R.id.etQuantity)).setText(quantity);
        ((EditText) dialog().findViewById(R.id.etPrice)).setText(price);
        // When the panel refuses the entry, as with a quantity of zero, it stays open and the
        // caller must dismiss it.
        confirm();
    }

    /** Waits for a bill's total, pays paid on it, saves and confirms, and waits until the bill closes. */
    static void payAndSave(Activity bill, int totalId, String total, int paidId, String paid, int saveId) throws Exception {
        // The total is compared as text, so the expected value must match its exact format, e.g.
        // "27.0" and not "27.00".
        final EditText shown = bill.findViewById(totalId);
        TestShop.waitUntil(() -> total.equals(shown.getText().toString()));
        ((EditText) bill.findViewById(paidId)).setText(paid);
        bill.findViewById(saveId).performClick();
        confirm();
        // The bill finishes itself once it is saved, and that is the sign the save is done.
        TestShop.waitUntil(bill::isFinishing);
    }

    /** The saved bill's state (zt), amount and handler. */
    static void assertSaved(TestShop shop, String no, String zt, String amount, String handler) throws Exception {
        // Values come back as database text: amounts with two decimals (e.g. "27.00") and
        // quantities with four.
        assertEquals(zt, shop.value("SELECT zt FROM TBDj WHERE id = '" + no + "'"));
        assertEquals(amount, shop.value("SELECT YS_je FROM TBDj WHERE id = '" + no + "'"));
        assertEquals(handler, shop.value("SELECT Personnel_Name FROM TBDj WHERE id = '" + no + "'"));
    }

    @Test
    public void enterTwoLinesEditAndDeleteOneThenSave() throws Exception {
        final ActivityOperateCgrk bill = Robolectric.buildActivity(ActivityOperateCgrk.class).setup().get();
        final EditText billNo = bill.findViewById(R.id.et_group_code);
        // The bill number and warehouse are filled in after setup, so they are waited for before
        // any default is read.
        TestShop.waitUntil(() -> billNo.getText().length() > 0
                && ((EditText) bill.findViewById(R.id.et_group_warehouse)).getText().length() > 0);
        // the number follows the day's last bill
        assertTrue(billNo.getText().toString().startsWith("RK" + today.replace("-", "")));
        // The seeded bill ends in -0007, so this one takes -0008.
        assertTrue(billNo.getText().toString().endsWith("-0008"));
        assertEquals("东方食品", ((EditText) bill.findViewById(R.id.et_group_name_id)).getText().toString());
        // Of the two seeded warehouses, the bill defaults to 主仓.
        assertEquals("主仓", ((EditText) bill.findViewById(R.id.et_group_warehouse)).getText().toString());
        assertEquals("张三", ((EditText) bill.findViewById(R.id.et_group_warehouse_oper)).getText().toString());
        assertEquals("现金", ((EditText) bill.findViewById(R.id.et_group_form)).getText().toString());

        // add goods in the picker, started with the bill number
        bill.findViewById(R.id.btn_add_ydxm).performClick();
        // The bill starts the picker with its own number, and picked lines are stored under that
        // number.
        Intent pickerIntent = shadowOf(bill).getNextStartedActivity();
        assertEquals(billNo.getText().toString(), pickerIntent.getStringExtra("XzSpInfoDjbh"));
        final ActivityOperateXzspToCgrk picker = Robolectric.buildActivity(ActivityOperateXzspToCgrk.class, pickerIntent).setup().get();
        final RecyclerView goods = picker.findViewById(R.id.GoodsList);
        // All three products are listed, whether or not they have stock.
        TestShop.waitUntil(() -> rows(goods) == 3);

        // P1: 4 at 3.00 = 12. The typed price replaces the seeded 2.50 and 2.40.
        pick(goods, 0, "4", "3.00");
        final TextView count = picker.findViewById(R.id.summary);
        // The summary counts picked lines: 1, then 2, then 3.
        TestShop.waitUntil(() -> count.getText().toString().contains("1"));
        // a quantity of zero is refused
        pick(goods, 1, "0", "2.00");
        assertEquals(picker.getString(R.string.quantity_not_zero), ShadowToast.getTextOfLatestToast());
        dialog().dismiss();
        // P2 again after the refusal: 2 at 2.00 = 4.
        pick(goods, 1, "2", "2.00");
        TestShop.waitUntil(() -> count.getText().toString().contains("2"));
        // P3: 1 at 5.00 = 5.
        pick(goods, 2, "1", "5.00");
        TestShop.waitUntil(() -> count.getText().toString().contains("3"));

        // The picker closes with result code 201. receiveResult then hands that code to the bill
        // by hand.
        TestShop.finishesWith(picker, R.id.close, 201);

        // back on the bill: the three lines are listed
        shadowOf(bill).receiveResult(pickerIntent, 201, null);
        final RecyclerView lines = bill.findViewById(R.id.xpb_goods_info);
        TestShop.waitUntil(() -> rows(lines) == 3);
        // 12 + 4 + 5 = 21.
        assertEquals("21.0", ((EditText) bill.findViewById(R.id.et_total)).getText().toString());

        // edit the second line twice: quantity 5, then 6 at 2.50
        for (String[] edit : new String[][]{{"5", "2.00"}, {"6", "2.50"}}) {
            // The lines are laid out again on each pass because every edit changes the list.
            layOut(lines);
            lines.getChildAt(1).findViewById(R.id.btn_addxm_edit).performClick();
            ((EditText) dialog().findViewById(R.id.especial_goods_quantity)).setText(edit[0]);
            ((EditText) dialog().findViewById(R.id.especial_goods_price)).setText(edit[1]);
            confirm();
            final String qty = edit[0];
            // Each edit is written to TBYdxm at once, before the bill is saved; a quantity of 5
            // reads as "5.0000".
            TestShop.waitUntil(() -> (qty + ".0000").equals(shop.value("SELECT SL FROM TBYdxm WHERE P_ID = 'P2'")));
        }
        // 6 × 2.50 = 15.00; the second edit replaces the first edit's 5 at 2.00 rather than adding
        // to it.
        assertEquals("15.00", shop.value("SELECT ZE FROM TBYdxm WHERE P_ID = 'P2'"));

        // delete the third line
        layOut(lines);
        // Removes P3, worth 5, leaving 12 + 15 = 27.
        lines.getChildAt(2).findViewById(R.id.btn_addxm_delete).performClick();
        confirm();
        TestShop.waitUntil(() -> rows(lines) == 2);
        // pay 20 less than the total: the supplier is owed 20 more
        payAndSave(bill, R.id.et_total, "27.0", R.id.et_discount, "7", R.id.btn_accounts_head_receivable_save);

        String no = billNo.getText().toString();
        // State 2 marks a saved purchase-in bill: YS_je is 27.00, and SS_je below is the 7.00
        // paid.
        assertSaved(shop, no, "2", "27.00", "张三");
        assertEquals("东方食品", shop.value("SELECT DW_Name FROM TBDj WHERE id = '" + no + "'"));
        assertEquals("7.00", shop.value("SELECT SS_je FROM TBDj WHERE id = '" + no + "'"));
        // Only two detail rows are saved; the deleted P3 line is gone.
        assertEquals("2", shop.value("SELECT COUNT(*) FROM TBDjmx WHERE id = '" + no + "'"));
        // stock rises in the warehouse of the bill, from 5 and from none
        assertEquals("9.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = 'P1' AND W_Name = '主仓'"));
        assertEquals("6.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = 'P2' AND W_Name = '主仓'"));
        assertEquals("9.0000", shop.value("SELECT KC_sl FROM TBDjmx WHERE id = '" + no + "' AND P_ID = 'P1'"));
        // 100 + (27 − 7) = 120 owed to the supplier.
        assertEquals("120.00", shop.value("SELECT Provide_Money FROM TBGhsxx WHERE Provide_id = '00001'"));
        // P1's price record holds the 3.00 entered on the bill.
        assertEquals("3.0000", shop.value("SELECT dj FROM TBJgjl WHERE P_ID = 'P1' AND lx = 'CGJH'"));
        // Exactly one log entry names the bill.
        assertEquals("1", shop.value("SELECT COUNT(*) FROM TBRz WHERE nr LIKE '%" + no + "%'"));
    }
    @Test
    public void scanAGoodsCodeWithTheCameraAndAddIt() throws Exception {
        // The camera permission is granted before the picker is built. The picker is opened
        // directly with a bill number, without any bill screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOperateXzspToCgrk.class)
                .putExtra("XzSpInfoDjbh", "RK-SCAN");
        final ActivityOperateXzspToCgrk picker = Robolectric.buildActivity(ActivityOperateXzspToCgrk.class, intent).setup().get();
        final RecyclerView goods = picker.findViewById(R.id.GoodsList);
        TestShop.waitUntil(() -> rows(goods) == 3);

        picker.findViewById(R.id.scan).performClick();
        Intent scanIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        ((QRCodeView) scanner.findViewById(R.id.zbar_scanview)).deliverScanResult("6900002");
        // deliverScanResult hands the code to the scan view as if the camera had read it. The
        // scanner then finishes with RESULT_OK.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // the scanned code finds one product, whose panel opens by itself
        shadowOf(picker).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // The scanner's result intent carries the code back. The list narrows to P2, the one
        // product with barcode 6900002, and its panel opens without a tap.
        TestShop.waitUntil(() -> rows(goods) == 1 && dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("雪碧", ((TextView) dialog().findViewById(R.id.tvSpmc)).getText().toString());
        // P2 has no P_PurchasePrice1, so the 3.00 shown is its last purchase price.
        assertEquals("3.00", ((EditText) dialog().findViewById(R.id.etPrice)).getText().toString());
        confirm();
        // Confirmed without typing anything, the line is stored under RK-SCAN with ZE 3.00.
        TestShop.waitUntil(() -> "1".equals(shop.value("SELECT COUNT(*) FROM TBYdxm WHERE id = 'RK-SCAN' AND P_ID = 'P2'")));
        assertEquals("3.00", shop.value("SELECT ZE FROM TBYdxm WHERE id = 'RK-SCAN'"));
    }
    @Test
    public void editAndDeleteAPickedLineInThePicker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOperateXzspToCgrk.class)
                .putExtra("XzSpInfoDjbh", "RK-EDIT");
        final ActivityOperateXzspToCgrk picker = Robolectric.buildActivity(ActivityOperateXzspToCgrk.class, intent).setup().get();
        final RecyclerView goods = picker.findViewById(R.id.GoodsList);
        TestShop.waitUntil(() -> rows(goods) == 3);
        // 2 at 3.00, giving a line worth 6.00.
        pick(goods, 0, "2", "3.00");
        final RecyclerView picked = picker.findViewById(R.id.selectedProductList);
        // the picked line and the list's footer
        TestShop.waitUntil(() -> rows(picked) == 2);

        // The row at position 0 is the picked line; the footer comes after it.
        layOut(picked);
        picked.getChildAt(0).findViewById(R.id.xzydspxx_detail_button).performClick();
        ((EditText) dialog().findViewById(R.id.txt_xzyd_sl)).setText("5");
        confirm();
        // The quantity is changed to 5 at the same 3.00, so ZE becomes 15.00.
        TestShop.waitUntil(() -> "15.00".equals(shop.value("SELECT ZE FROM TBYdxm WHERE id = 'RK-EDIT'")));
        assertEquals("5.0000", shop.value("SELECT SL FROM TBYdxm WHERE id = 'RK-EDIT'"));

        layOut(picked);
        picked.getChildAt(0).findViewById(R.id.xzydspxx_delete_button).performClick();
        confirm();
        // Deleting the line removes it from TBYdxm, not just from the list.
        TestShop.waitUntil(() -> "0".equals(shop.value("SELECT COUNT(*) FROM TBYdxm WHERE id = 'RK-EDIT'")));
    }
}
