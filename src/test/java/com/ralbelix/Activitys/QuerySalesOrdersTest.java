package com.ralbelix.Activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Connection;
import java.sql.Statement;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Q4 sales orders: today's open orders, the checked ones on demand, a filter, then an order's lines. */
@RunWith(RobolectricTestRunner.class)
public class QuerySalesOrdersTest {

    @Test
    public void listsFiltersAndOpensAnOrder() throws Exception {
        String today = LocalDate.now() + " 15:00:00";
        TestShop shop = new TestShop("q4");
        shop.login(RuntimeEnvironment.getApplication());
        try (Connection db = shop.connection();
             Statement st = db.createStatement()) {
            st.execute("INSERT INTO TBKhxx (C_ID, C_Name, C_Tel) VALUES ('K1', '张三', '123'), ('K2', '李四', '456')");
            st.execute("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '苹果', '个')");
            st.execute("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, zje, zsl, SaveZt) VALUES"
                    + " ('XD1', 8, '" + today + "', 'K1', '张三', '总仓', 60, 12, '0'),"
                    + " ('XD2', 8, '" + today + "', 'K2', '李四', '总仓', 5, 1, '0'),"
                    + " ('XD3', 8, '" + today + "', 'K2', '李四', '总仓', 7, 1, '1')");
            st.execute("INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, zje, T_P_Unit) VALUES ('XD1', 8, 'P1', 5, 12, 60, '个')");
        }

        ActivityQueryXsdd list = Robolectric.buildActivity(ActivityQueryXsdd.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.content_list);
        TestShop.waitForList(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        // the checked order too, when the box is ticked
        list.findViewById(R.id.check_box).performClick();
        list.findViewById(R.id.confirm_btn).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 3);

        ((EditText) list.findViewById(R.id.keyword_input)).setText("王");
        list.findViewById(R.id.confirm_btn).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_text).getVisibility());

        ((EditText) list.findViewById(R.id.keyword_input)).setText("张三");
        list.findViewById(R.id.confirm_btn).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 1);
        TestShop.layout(rows);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityQueryXsddmx.class.getName(), detail.getComponent().getClassName());

        ActivityQueryXsddmx order = Robolectric.buildActivity(ActivityQueryXsddmx.class, detail).setup().get();
        final RecyclerView lines = order.findViewById(R.id.list_view);
        TestShop.waitForList(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        TestShop.layout(lines);
        String shown = TestShop.texts(lines);
        assertTrue(shown, shown.contains("张三") && shown.contains("XD1") && shown.contains("苹果") && shown.contains("60"));
    }
}
