/*
 * Checks the repayment reminder screen for customers with money owing, on bills from owing() and
 * the two customers QcwxRepairQueriesTest.carOwners creates. open() builds the screen and keeps
 * its list in fields that waitForRows and title read, so it must run before query or either
 * helper. Each drawer option is applied through query(). The test then waits for the adapter's
 * count before reading rows with TestShop.row.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** QC9: the car repair (Qcwx) group's customer repayment reminder, from its screen, on the shop's rows. */
@RunWith(RobolectricTestRunner.class)
public class QcwxRepaymentReminderTest {
    private TestShop shop;
    private ActivityQueryTxKhhkQcwx screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        shop = QcwxRepairQueriesTest.carOwners("qcwxhk");
    }

    /** A bill of a customer owing qk, to be repaid days from today: zt 7 a repair order of the car, zt 4 a sale. */
    static String owing(String id, int zt, String customer, String car, int days, double qk, String remark) {
        // A null car goes in as SQL NULL, which is how a sale (zt 4) without a car is made. The
        // repayment date is TestShop.day(days), while the bill date is fixed.
        return "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, CarNO, Personnel_Name, qk, HK_Date_Time, bz) VALUES ('" + id
                + "', " + zt + ", '2026-03-01 10:00:00', '" + customer + "', " + (car == null ? "NULL" : "'" + car + "'")
                + ", '张工', " + qk + ", '" + TestShop.day(days) + "', '" + remark + "')";
    }

    private void open(int rows) throws Exception {
        screen = Robolectric.buildActivity(ActivityQueryTxKhhkQcwx.class).setup().get();
        list = screen.findViewById(R.id.viewholder);
        waitForRows(rows);
    }

    private void waitForRows(int rows) throws Exception {
        // Checks for a null adapter first because the list may have none until the first load sets
        // one.
        TestShop.waitForList(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** Checks a drawer option and queries it. */
    private void query(int option) throws Exception {
        View drawer = screen.getLeftDrawer();
        drawer.findViewById(option).performClick();
        // Only the quantity option is followed by typing 30, which gives the 30-day window; the
        // other options need no number.
        if (option == R.id.checkbox_quantity) TestShop.input("30");
        TestShop.act(drawer.findViewById(R.id.confirm)::performClick);
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.title2)).getText().toString();
    }

    @Test
    public void repaymentReminder() throws Exception {
        // Due offsets are WX1 -3 (owes 300), WX2 -1 owing 0, XS1 +5 (a sale with no car), WX3 +2
        // (owes 80.5) and WX4 +20. The first view lists only WX1, because WX2 is paid off.
        shop.sql(owing("WX1", 7, "K1", "苏A11111", -3, 300, "分两次付"),
                owing("WX2", 7, "K1", "苏A11111", -1, 0, ""),
                owing("XS1", 4, "K2", null, 5, 120, ""),
                owing("WX3", 7, "K2", "苏B22222", 2, 80.5, ""),
                owing("WX4", 7, "K1", "苏C33333", 20, 50, ""));
        // first the overdue ones; a bill paid off is left out
        open(1);
        assertEquals("已过回款日期", title());
        String row = TestShop.row(list, 0);
        // The row joins the item's texts with |. The contact name and phone come from customer K1,
        // not from the bill.
        assertTrue(row, row.startsWith("单号：WX1|单据日期：2026-03-01 10:00:00|城东车队|苏A11111|300|还款日期：" + TestShop.day(-3)
                + "|联系人：王师傅|联系电话：13900000001|经办人：张工|备注：分两次付|"));

        // within seven days, sales and repair orders, soonest first; no remark, none shown
        query(R.id.checkbox_branch);
        // Within seven days the order is WX3 (+2) then XS1 (+5). The overdue WX1 and WX4 at +20
        // stay out.
        waitForRows(2);
        assertEquals("7天内到期", title());
        assertTrue(TestShop.row(list, 0).startsWith("单号：WX3|"));
        assertTrue(TestShop.row(list, 1).startsWith("单号：XS1|"));
        // Lays out the list so that its child views exist before getChildAt reads them.
        TestShop.layout(list);
        // WX3's remark is empty, so its remark view is GONE instead of showing a bare label.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.txt_bz).getVisibility());

        // within the days typed in
        query(R.id.checkbox_quantity);
        // Thirty days adds WX4 (+20) as the third row; WX1, already overdue, is still left out.
        waitForRows(3);
        assertEquals("30天内到期", title());
        assertTrue(TestShop.row(list, 2).contains("苏C33333"));
        assertFalse(screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        // nothing falls due today: no data
        query(R.id.checkbox_person);
        // No bill falls due at offset 0, so the list empties and the empty view shows.
        waitForRows(0);
        assertEquals("今天到期", title());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
    }

    // a page holds 30 bills; pulling up loads the rest, and once more finds no more
    @Test
    public void repaymentReminderPages() throws Exception {
        String[] bills = new String[35];
        for (int i = 0; i < bills.length; i++) {
            // All 35 bills are overdue, by 1 to 35 days, each on its own car. Earliest date first
            // puts 苏E10000 (1 day overdue) last, at index 34 on the second page.
            bills[i] = owing("P" + (100 + i), 7, "K2", "苏E" + (10000 + i), -1 - i, 10, "");
        }
        shop.sql(bills);
        open(30);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh);
        TestShop.act(refresh::autoLoadmore);
        waitForRows(35);
        assertTrue(TestShop.row(list, 34).contains("苏E10000"));
        TestShop.act(refresh::autoLoadmore);
        // Lets the second, empty load finish before the count is read; it must still be 35, with
        // nothing appended twice.
        TestShop.settle();
        assertEquals(35, list.getAdapter().getItemCount());
        // the load ended, so another pull starts one
        TestShop.act(() -> assertTrue(refresh.autoLoadmore()));
    }
}
