/*
 * Seeds one product, three purchase and purchase-return bills of today plus one of 2020, and one
 * bill line, then walks the purchase bill list screen. It checks the default day, the last-week
 * shortcut, a hand-picked start date, the supplier and bill-number filters, and finally one bill's
 * detail screen with its line.
 */
package com.ralbelix.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Purchase and purchase-return bills: today's bills, by supplier and by bill number, then a bill's lines. */
@RunWith(RobolectricTestRunner.class)
public class QueryPurchaseBillsTest {

    @Test
    public void listsFiltersAndOpensABill() throws Exception {
        String today = LocalDate.now() + " 14:00:00";
        TestShop.loggedIn("q2").sql("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '苹果', '个')",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, qk) VALUES"
                        + " ('RK1', 2, '" + today + "', 'G1', '华丰', '总仓', 40, 40, 0),"
                        + " ('CT1', 3, '" + today + "', 'G1', '华丰', '总仓', -8, -8, 0),"
                        + " ('RK2', 2, '" + today + "', 'G2', '利达', '总仓', 15, 0, 15),"
                        + " ('RK0', 2, '2020-02-02 14:00:00', 'G1', '华丰', '总仓', 9, 9, 0)",
                "INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, zje, T_P_Unit) VALUES ('RK1', 2, 'P1', 4, 10, 40, '个')");

        ActivityQueryJthd list = Robolectric.buildActivity(ActivityQueryJthd.class).setup().get();
        // Three rows at first: RK1, the return CT1 with its negative amounts, and RK2. RK0 lies
        // outside today.
        RecyclerView rows = TestShop.filledList(list, R.id.recyclerView, 3);

        // The last-week shortcut must set the two date labels to seven days ago and today, in the
        // same form TestShop.day returns.
        list.findViewById(R.id.qt_lastweek).performClick();
        assertEquals(TestShop.day(-7) + " 至 " + TestShop.day(0), ((TextView) list.findViewById(R.id.startDateText)).getText()
                + " 至 " + ((TextView) list.findViewById(R.id.endDateText)).getText());
        list.findViewById(R.id.startDateText).performClick();
        // Picking 2020-02-02 as the start date widens the range so RK0 comes in. That is why
        // filtering by 华丰 then yields three rows: RK1, CT1 and RK0.
        TestShop.pickDate("2020-02-02");
        TestShop.filter(list, R.id.keywordInput, R.id.btnOk, "华丰", rows, 3);
        // No bill is numbered CT9, so the list empties and the empty view must show.
        TestShop.filter(list, R.id.jthdCodeInput, R.id.btnOk, "CT9", rows, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());

        TestShop.filter(list, R.id.jthdCodeInput, R.id.btnOk, "RK1", rows, 1);
        String row = TestShop.row(rows, 0); // settled (Dj_zt 1), as its detail screen says
        assertTrue(row, row.contains("已结清") && row.contains("仓库：总仓"));
        TestShop.layout(rows);
        ActivityQueryJthdmx bill = TestShop.open(list, rows.getChildAt(0), ActivityQueryJthdmx.class);
        // Two rows are expected on the detail screen: the bill header and its one TBDjmx line of
        // 10 苹果 at 4, totalling 40.
        String shown = TestShop.laidOutTexts(TestShop.filledList(bill, R.id.recyclerView, 2));
        assertTrue(shown, shown.contains("华丰") && shown.contains("RK1") && shown.contains("苹果") && shown.contains("40"));
    }
}
