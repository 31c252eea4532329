/*
 * Drives the customer receipt screen against a seeded customer who owes 150 on two sales bills.
 * The helpers seed the data, wait until the screen has loaded the customer and both bills, and
 * carry out one payment through the confirm dialog. The test first checks that saving without an
 * amount is refused with a toast and writes no receipt. It then pays and reads the bill, receipt
 * and customer balances back from the database.
 */
package com.ralbelix.Activitys;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ralbelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ralbelix.testing.TestShop;

import java.sql.SQLException;

import static com.ralbelix.testing.TestShop.settle;
import static com.ralbelix.testing.TestShop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A customer's payment, with a discount, allocated over the customer's open sales bills in date order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptScreenTest {

    /** 张三商行, owing 150 on two sales bills (100 of 2026-12-10, 50 of 2026-12-11), a handler and a settlement. */
    static void owingCustomer(TestShop shop) throws SQLException {
        // A C_Money of 150 equals the qk of the two bills below, 100 + 50, and is the figure the
        // screen's et_address field shows.
        shop.sql("INSERT INTO TBKhxx (C_ID, C_Name, C_Linkman, C_Money) VALUES ('00001', '张三商行', '张三', 150)");
        shop.sql("INSERT INTO TBJbr (Personnel_Name) VALUES ('王五')");
        shop.sql("INSERT INTO TBSettlement (Settlement) VALUES ('现金')");
        // Two open bills on consecutive days. The earlier date decides which one the payment
        // clears first.
        shop.sql("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, YS_je, qk) VALUES "
                + "('CK2026121001-0001', 4, '2026-12-10 09:00:00', '00001', '张三商行', 100, 100)");
        shop.sql("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, YS_je, qk) VALUES "
                + "('CK2026121102-0001', 4, '2026-12-11 09:00:00', '00001', '张三商行', 50, 50)");
    }

    /** The receipt screen's bill list once it holds 张三商行's two bills. */
    static RecyclerView bills(ActivityOperateKhsk screen) throws Exception {
        final RecyclerView bills = screen.findViewById(R.id.lv_list);
        final EditText name = screen.findViewById(R.id.et_name);
        // Both conditions must hold: the list holding two bills and the name field showing the
        // customer. The rows are tapped and the fields read only after both have loaded.
        waitUntil(() -> bills.getAdapter() != null && bills.getAdapter().getItemCount() == 2
                && "张三商行".equals(name.getText().toString()));
        return bills;
    }

    /** Ticks both bills, receives 120 with 10 off, confirms and waits until the screen closes. */
    static void payBoth(ActivityOperateKhsk screen, RecyclerView bills) throws Exception {
        // settle() runs before the rows are looked up by adapter position. Each tap on a row ticks
        // that bill.
        settle();
        bills.findViewHolderForAdapterPosition(0).itemView.performClick();
        bills.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) screen.findViewById(R.id.et_limit)).setText("120");
        ((EditText) screen.findViewById(R.id.et_source)).setText("10");
        // Saving raises a confirm dialog. The balances are asserted only once the screen is
        // finishing after it.
        screen.findViewById(R.id.b_save).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // the confirm dialog carries its OK on the left-hand button
        confirm.findViewById(R.id.button_negative).performClick();
        waitUntil(screen::isFinishing);
    }

    @Test
    public void receiptRefusesNoAmountThenPaysTheTickedBillsOldestFirst() throws Exception {
        TestShop shop = TestShop.loggedIn("receipt");
        owingCustomer(shop);

        ActivityOperateKhsk screen = Robolectric.buildActivity(ActivityOperateKhsk.class).setup().get();
        RecyclerView bills = bills(screen);
        // The field may render the amount with trailing zeros after the point, so these are
        // stripped before comparing with 150.
        assertEquals("150", ((EditText) screen.findViewById(R.id.et_address)).getText().toString().replaceAll("\\.0+$", ""));

        // Saving before any amount is entered must show the receivedAmountMustNumber toast and
        // leave no zt 6 receipt bill in TBDj.
        screen.findViewById(R.id.b_save).performClick();
        settle();
        assertEquals(screen.getString(R.string.receivedAmountMustNumber), ShadowToast.getTextOfLatestToast());
        assertNull(shop.value("SELECT id FROM TBDj WHERE zt = 6"));

        payBoth(screen, bills);

        // 10 of discount and 90 paid clear the older bill; the other 30 go to the newer one.
        assertEquals("0.00", shop.value("SELECT qk FROM TBDj WHERE id = 'CK2026121001-0001'"));
        // On the older bill, 100 owed minus the 10 discount minus 90 paid leaves qk at 0.00 with
        // fk_zt 1.
        assertEquals("1", shop.value("SELECT fk_zt FROM TBDj WHERE id = 'CK2026121001-0001'"));
        // On the newer bill, the remaining 30 of the 120 received lowers qk from 50 to 20 and is
        // recorded in T_SS_je.
        assertEquals("20.00", shop.value("SELECT qk FROM TBDj WHERE id = 'CK2026121102-0001'"));
        assertEquals("30.00", shop.value("SELECT T_SS_je FROM TBDj WHERE id = 'CK2026121102-0001'"));
        // The receipt bill (zt 6) holds the 120 received, with one TBDjmx line for each of the two
        // bills it paid.
        assertEquals("120.00", shop.value("SELECT SS_je FROM TBDj WHERE zt = 6"));
        assertEquals("2", shop.value("SELECT COUNT(*) FROM TBDjmx WHERE zt = 6"));
        // The customer's C_Money goes from 150 to 30, which is 120 less.
        assertEquals("30.00", shop.value("SELECT C_Money FROM TBKhxx WHERE C_ID = '00001'"));
    }
}
