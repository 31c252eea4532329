/*
 * Seeds two suppliers and four purchase bills, three of them dated today, then drives the payables
 * list screen and its per-supplier detail screen in Robolectric. The list totals today's bills per
 * supplier, so the 2020 bill must drop out of both the list row and the detail screen. The
 * supplier filter and the empty-state view are checked along the way.
 */
package com.ralbelix.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Payables: today's purchase bills summed per supplier, filtered by name, then one supplier's bills. */
@RunWith(RobolectricTestRunner.class)
public class QueryPayablesTest {

    @Test
    public void listsFiltersAndOpensASupplier() throws Exception {
        // Bills are stamped with the current date so they fall in the screens' default range of
        // today. RK3 keeps a fixed old date to show that this range excludes it.
        String today = LocalDate.now() + " 09:00:00";
        TestShop.loggedIn("q3").sql("INSERT INTO TBGhsxx (Provide_id, Provide_Name, Provide_Money, yfk) VALUES ('G1', '华丰', 300, 50),"
                        + " ('G2', '利达', 0, 0)",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, qk) VALUES"
                        + " ('RK1', 2, '" + today + "', 'G1', '华丰', '总仓', 200, 100, 100),"
                        + " ('RK2', 2, '" + today + "', 'G1', '华丰', '总仓', 150, 150, 0),"
                        + " ('RK3', 2, '2020-01-01 09:00:00', 'G1', '华丰', '总仓', 999, 0, 999),"
                        + " ('RK4', 2, '" + today + "', 'G2', '利达', '总仓', 80, 80, 0)");

        // 利达 is listed too, although its Provide_Money and yfk are both 0, so two rows are
        // expected below.
        ActivityQueryYfktj list = Robolectric.buildActivity(ActivityQueryYfktj.class).setup().get();
        RecyclerView rows = TestShop.filledList(list, R.id.recyclerView, 2);
        String first = TestShop.row(rows, 0);
        // 华丰's row carries 350, which is today's two bills (200 + 150, without the 999 bill of
        // 2020). It also carries 300, the Provide_Money stored on the supplier, which the detail
        // header later shows as 欠款余额.
        assertTrue(first, first.contains("华丰") && first.contains("350") && first.contains("300"));

        // The drawer's supplier field narrows the list; a name nobody has shows "no data".
        TestShop.filter(list, R.id.edit_query, R.id.btn_search, "利达", rows, 1);
        TestShop.filter(list, R.id.edit_query, R.id.btn_search, "无此供应商", rows, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.TextView_data_null).getVisibility());

        // Filtering back to 华丰 leaves one row. It is laid out first so that a real child view
        // exists to tap.
        TestShop.filter(list, R.id.edit_query, R.id.btn_search, "华丰", rows, 1);
        TestShop.layout(rows);
        ActivityQueryYfktjmx bills = TestShop.open(list, rows.getChildAt(0), ActivityQueryYfktjmx.class);
        // the header with the supplier's totals, and today's two bills (not the old one)
        String shown = TestShop.laidOutTexts(TestShop.filledList(bills, R.id.recyclerView, 3));
        // Three rows are expected on the detail screen: the supplier header, then RK1 and RK2,
        // while RK3 stays out because of its date.
        assertTrue(shown, shown.startsWith("华丰|编号：G1|欠款余额：300元|") && shown.contains("RK1") && shown.contains("RK2")
                && !shown.contains("RK3"));
    }
}
