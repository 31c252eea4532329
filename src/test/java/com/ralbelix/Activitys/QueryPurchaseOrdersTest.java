/*
 * Seeds two suppliers, two products and four purchase orders (zt 1), with lines only for CG1, then
 * checks the purchase order list, its search box, its empty view and the order detail screen. The
 * orders differ in date and in SaveZt, so the default list shows only today's orders whose SaveZt
 * is '0'.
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

/** Purchase orders: today's open orders, a filter, then an order's lines. */
@RunWith(RobolectricTestRunner.class)
public class QueryPurchaseOrdersTest {

    @Test
    public void listsFiltersAndOpensAnOrder() throws Exception {
        String today = LocalDate.now() + " 11:00:00";
        TestShop.loggedIn("q1").sql("INSERT INTO TBGhsxx (Provide_id, Provide_Name) VALUES ('G1', '华丰'), ('G2', '利达')",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '苹果', '个'), ('P2', '香蕉', '把')",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, zje, zsl, SaveZt) VALUES"
                        + " ('CG1', 1, '" + today + "', 'G1', '华丰', '总仓', 50, 7, '0'),"
                        + " ('CG2', 1, '" + today + "', 'G2', '利达', '总仓', 30, 3, '0'),"
                        + " ('CG3', 1, '" + today + "', 'G2', '利达', '总仓', 10, 1, '1'),"
                        + " ('CG0', 1, '2020-01-01 11:00:00', 'G1', '华丰', '总仓', 10, 1, '0')",
                "INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, zje, T_P_Unit) VALUES ('CG1', 1, 'P1', 5, 4, 20, '个'),"
                        + " ('CG1', 1, 'P2', 10, 3, 30, '把')");

        ActivityQueryCgdd list = Robolectric.buildActivity(ActivityQueryCgdd.class).setup().get();
        // Two rows, CG1 and CG2. CG3 is dated today too but has SaveZt '1', and CG0 is dated 2020.
        RecyclerView rows = TestShop.filledList(list, R.id.id_recyclerView, 2);

        list.findViewById(R.id.act_query_cgdd_text_end_date).performClick();
        // The end date is set to today through the date picker before searching, so the range
        // stays on today and CG0 never enters.
        TestShop.pickDate(LocalDate.now().toString());
        // One box takes both supplier names and order numbers. 利达 gives a single row because CG3
        // stays hidden by its SaveZt, and CG9 matches nothing.
        TestShop.filter(list, R.id.act_query_cgdd_edit_search, R.id.layout_two_action_button_action2, "利达", rows, 1);
        TestShop.filter(list, R.id.act_query_cgdd_edit_search, R.id.layout_two_action_button_action2, "CG9", rows, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_empty_view).getVisibility());

        TestShop.filter(list, R.id.act_query_cgdd_edit_search, R.id.layout_two_action_button_action2, "华丰", rows, 1);
        TestShop.layout(rows);
        assertTrue(TestShop.texts(rows.getChildAt(0)).contains("CG1"));
        ActivityQueryCgddmx order = TestShop.open(list, rows.getChildAt(0), ActivityQueryCgddmx.class);
        // Three rows: the header, where the order's SaveZt of '0' appears as 未审核, then the 苹果 and
        // 香蕉 lines. Their 20 + 30 give the 总金额 of 50.
        String shown = TestShop.laidOutTexts(TestShop.filledList(order, R.id.id_recyclerView, 3));
        assertTrue(shown, shown.startsWith("供应商：华丰|未审核|") && shown.contains("苹果") && shown.contains("香蕉")
                && shown.contains("总金额：50"));
    }
}
