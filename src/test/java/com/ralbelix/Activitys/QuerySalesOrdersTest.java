/*
 * Seeds two customers, one product and three sales orders (zt 8) for today, one of them with
 * SaveZt '1'. It then checks the sales order list: the default rows, the check box that brings in
 * the SaveZt '1' order, the keyword filter, the empty view and one order's detail screen.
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

/** Sales orders: today's open orders, the checked ones on demand, a filter, then an order's lines. */
@RunWith(RobolectricTestRunner.class)
public class QuerySalesOrdersTest {

    @Test
    public void listsFiltersAndOpensAnOrder() throws Exception {
        String today = LocalDate.now() + " 15:00:00";
        TestShop.loggedIn("q4").sql("INSERT INTO TBKhxx (C_ID, C_Name, C_Tel) VALUES ('K1', '张三', '123'), ('K2', '李四', '456')",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '苹果', '个')",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, zje, zsl, SaveZt) VALUES"
                        + " ('XD1', 8, '" + today + "', 'K1', '张三', '总仓', 60, 12, '0'),"
                        + " ('XD2', 8, '" + today + "', 'K2', '李四', '总仓', 5, 1, '0'),"
                        + " ('XD3', 8, '" + today + "', 'K2', '李四', '总仓', 7, 1, '1')",
                "INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, zje, T_P_Unit) VALUES ('XD1', 8, 'P1', 5, 12, 60, '个')");

        ActivityQueryXsdd list = Robolectric.buildActivity(ActivityQueryXsdd.class).setup().get();
        // Two rows by default, XD1 and XD2. XD3, with SaveZt '1', stays hidden until the box is
        // ticked.
        RecyclerView rows = TestShop.filledList(list, R.id.content_list, 2);

        // the checked order too, when the box is ticked
        list.findViewById(R.id.check_box).performClick();
        // The same confirm button applies both the box and, below, the keyword. Polling for three
        // items waits for the reload to add XD3.
        list.findViewById(R.id.confirm_btn).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 3);

        // No customer name holds 王, so no row matches. With the box still ticked, 张三 then matches
        // only XD1.
        TestShop.filter(list, R.id.keyword_input, R.id.confirm_btn, "王", rows, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_text).getVisibility());

        TestShop.filter(list, R.id.keyword_input, R.id.confirm_btn, "张三", rows, 1);
        TestShop.layout(rows);
        ActivityQueryXsddmx order = TestShop.open(list, rows.getChildAt(0), ActivityQueryXsddmx.class);
        // Two rows on the detail screen: the order header and its one line of 12 苹果 at 5,
        // totalling 60.
        String shown = TestShop.laidOutTexts(TestShop.filledList(order, R.id.list_view, 2));
        assertTrue(shown, shown.contains("张三") && shown.contains("XD1") && shown.contains("苹果") && shown.contains("60"));
    }
}
