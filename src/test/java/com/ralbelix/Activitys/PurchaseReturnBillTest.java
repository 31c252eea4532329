/*
 * Walks a purchase-return bill through its goods picker, using the helpers of PurchaseInBillTest,
 * in a shop where negative stock is not allowed. A return stores its amount and quantities as
 * negatives, so saving it lowers stock and what the shop owes the supplier. The first test is
 * refused while one line returns more than is in stock, then saved once that quantity is cut. The
 * second test saves two lines of one product, which are checked against stock together.
 */
package com.ralbelix.Activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ralbelix.Activitys.PurchaseInBillTest.assertSaved;
import static com.ralbelix.Activitys.PurchaseInBillTest.confirm;
import static com.ralbelix.Activitys.PurchaseInBillTest.dialog;
import static com.ralbelix.Activitys.PurchaseInBillTest.layOut;
import static com.ralbelix.Activitys.PurchaseInBillTest.payAndSave;
import static com.ralbelix.Activitys.PurchaseInBillTest.pick;
import static com.ralbelix.Activitys.PurchaseInBillTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase return with its goods picker: stock falls, the supplier is owed less. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReturnBillTest {
    /**
     * The logged-in shop whose database the screens use and the tests query.
     */
    private TestShop shop;

    @Before
    public void setUp() throws Exception {
        shop = TestShop.loggedIn("cgth");
        // Stock starts at 10 of P1 and 8 of P2, both in 主仓, and the supplier is owed 100. Two
        // handlers are seeded, so the default the bill chooses can be seen.
        shop.sql("INSERT INTO TBCk (W_Name) VALUES ('主仓')",
                "INSERT INTO TBJbr (Personnel_Name) VALUES ('张三')", "INSERT INTO TBJbr (Personnel_Name) VALUES ('李四')",
                "INSERT INTO TBSettlement (Settlement) VALUES ('现金')",
                "INSERT INTO TBGhsxx (Provide_id, Provide_Name, Provide_Money) VALUES ('00001', '东方食品', 100.00)",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_Tm, Lately_PurchasePrice) VALUES ('P1', '可乐', '瓶', '6900001', 2.00)",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_Tm, Lately_PurchasePrice) VALUES ('P2', '雪碧', '瓶', '6900002', 3.00)",
                "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P1', '主仓', 10, 2.00)",
                "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P2', '主仓', 8, 3.00)",
                // negative stock is not allowed in this shop
                "UPDATE TBSysSet SET Fkc = '0'");
    }

    @Test
    public void returnTwoLinesRefusedBeyondStockThenSaved() throws Exception {
        // the handler saved earlier on this screen is its default
        RuntimeEnvironment.getApplication().getSharedPreferences("CgthInfo", 0).edit()
                .putString("CgrkDefJbrmc", "李四").commit();
        // The preference is committed before the bill is built, so the screen reads 李四 as its
        // default rather than 张三.
        final ActivityOperateCgth bill = Robolectric.buildActivity(ActivityOperateCgth.class).setup().get();
        final EditText billNo = bill.findViewById(R.id.edit_yddd);
        final EditText handler = bill.findViewById(R.id.edit_xzdd_jbr);
        TestShop.waitUntil(() -> billNo.getText().length() > 0 && handler.getText().length() > 0);
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(billNo.getText().toString().startsWith("CT" + day));
        // No CT bill is seeded, so the day's first number ends in -0001.
        assertTrue(billNo.getText().toString().endsWith("-0001"));
        assertEquals("李四", handler.getText().toString());
        assertEquals("主仓", ((EditText) bill.findViewById(R.id.edit_xzdd_ck)).getText().toString());

        // This button starts the picker, which is given the bill's warehouse.
        bill.findViewById(R.id.btn_yd_end_date).performClick();
        Intent pickerIntent = shadowOf(bill).getNextStartedActivity();
        assertEquals("主仓", pickerIntent.getStringExtra("XzSpInfoCkmc"));
        final ActivityOperateXzspToCgth picker = Robolectric.buildActivity(ActivityOperateXzspToCgth.class, pickerIntent).setup().get();
        final RecyclerView goods = picker.findViewById(R.id.itemList);
        TestShop.waitUntil(() -> rows(goods) == 2);
        final TextView count = picker.findViewById(R.id.countText);
        // P1: 12 at 2.00 = 24, and P2: 2 at 3.00 = 6. The first line is more than P1's stock of
        // 10.
        String[][] picks = {{"12", "2.00"}, {"2", "3.00"}};
        for (int i = 0; i < picks.length; i++) {
            pick(goods, i, picks[i][0], picks[i][1]);
            // n is a final copy of i + 1 for the lambda; the count must reach 1, then 2.
            final String n = String.valueOf(i + 1);
            TestShop.waitUntil(() -> count.getText().toString().contains(n));
        }
        TestShop.finishesWith(picker, R.id.backButton, 201);

        shadowOf(bill).receiveResult(pickerIntent, 201, null);
        final RecyclerView lines = bill.findViewById(R.id.recycle_ydxm);
        TestShop.waitUntil(() -> rows(lines) == 2);

        // 12 of 可乐 are more than the 10 in stock: refused with a warning, nothing saved
        bill.findViewById(R.id.btn_save).performClick();
        // The save is confirmed and then refused; TestShop.settle runs before the warning dialog
        // is read.
        confirm();
        TestShop.settle();
        // The warning names the product and its stock, and no bill with state 3 has been saved.
        assertTrue(((TextView) dialog().findViewById(R.id.message)).getText().toString().contains("可乐库存10"));
        assertNull(shop.value("SELECT id FROM TBDj WHERE zt = 3"));

        // return 4 instead
        layOut(lines);
        // Row 0 is P1's line; edit_price_info_2 takes its new quantity.
        lines.getChildAt(0).findViewById(R.id.btn_addxm_edit).performClick();
        ((EditText) dialog().findViewById(R.id.edit_price_info_2)).setText("4");
        confirm();
        // 4 × 2.00 + 2 × 3.00 = 14.0, the total waited for below.
        TestShop.waitUntil(() -> "4.0000".equals(shop.value("SELECT SL FROM TBYdxm WHERE P_ID = 'P1'")));
        // the supplier refunds 10 of the 14
        payAndSave(bill, R.id.edit_xzspinfo_sl, "14.0", R.id.edit_xzspinfo_dj, "10", R.id.btn_save);

        String no = billNo.getText().toString();
        // Saved with state 3 and an amount of -14.00; P1's quantity is stored as -4.
        assertSaved(shop, no, "3", "-14.00", "李四");
        assertEquals("-4.0000", shop.value("SELECT sl FROM TBDjmx WHERE id = '" + no + "' AND P_ID = 'P1'"));
        // 10 − 4 = 6 and 8 − 2 = 6.
        assertEquals("6.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = 'P1'"));
        assertEquals("6.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = 'P2'"));
        // 100 − (14 − 10) = 96.
        assertEquals("96.00", shop.value("SELECT Provide_Money FROM TBGhsxx WHERE Provide_id = '00001'"));
    }

    // two lines of one product are checked against its stock together, and each is saved as entered
    @Test
    public void returnTwoLinesOfOneProduct() throws Exception {
        // Nothing sets a default here, so the handler is only waited for, not checked.
        final ActivityOperateCgth bill = Robolectric.buildActivity(ActivityOperateCgth.class).setup().get();
        final EditText billNo = bill.findViewById(R.id.edit_yddd);
        TestShop.waitUntil(() -> billNo.getText().length() > 0
                && ((EditText) bill.findViewById(R.id.edit_xzdd_jbr)).getText().length() > 0);
        bill.findViewById(R.id.btn_yd_end_date).performClick();
        Intent pickerIntent = shadowOf(bill).getNextStartedActivity();
        final ActivityOperateXzspToCgth picker = Robolectric.buildActivity(ActivityOperateXzspToCgth.class, pickerIntent).setup().get();
        final RecyclerView goods = picker.findViewById(R.id.itemList);
        TestShop.waitUntil(() -> rows(goods) == 2);
        final TextView count = picker.findViewById(R.id.countText);
        // P2 is picked twice, 2 then 3, both at 3.00, and the count reaches 1, then 2.
        for (String[] line : new String[][]{{"2", "1"}, {"3", "2"}}) {
            pick(goods, 1, line[0], "3.00");
            TestShop.waitUntil(() -> count.getText().toString().contains(line[1]));
        }
        TestShop.finishesWith(picker, R.id.backButton, 201);
        shadowOf(bill).receiveResult(pickerIntent, 201, null);
        final RecyclerView lines = bill.findViewById(R.id.recycle_ydxm);
        // The two picks stay two separate lines on the bill.
        TestShop.waitUntil(() -> rows(lines) == 2);

        // 5 × 3.00 = 15.0, paid in full. The 2 + 3 = 5 returned is within P2's stock of 8, so the
        // save goes through.
        payAndSave(bill, R.id.edit_xzspinfo_sl, "15.0", R.id.edit_xzspinfo_dj, "15", R.id.btn_save);
        String no = billNo.getText().toString();
        // The lines sum to -5, and stock falls from 8 to 3.
        assertEquals("-5.0000", shop.value("SELECT SUM(sl) FROM TBDjmx WHERE id = '" + no + "' AND P_ID = 'P2'"));
        assertEquals("3.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = 'P2'"));
    }
}
