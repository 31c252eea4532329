package com.ralbelix.Activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** Q7 stock status: the products with their stock and the totals, a filter, then one product's movements. */
@RunWith(RobolectricTestRunner.class)
public class QueryStockStatusTest {

    @Test
    public void listsTotalsFiltersAndOpensAProduct() throws Exception {
        String today = LocalDate.now().toString();
        TestShop shop = new TestShop("q7");
        shop.login(RuntimeEnvironment.getApplication());
        try (Connection db = shop.connection();
             Statement st = db.createStatement()) {
            st.execute("INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓')");
            st.execute("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_RetailPrice) VALUES ('P1', '苹果', '个', 5), ('P2', '香蕉', '把', 8)");
            st.execute("INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P1', '总仓', 6, 2), ('P2', '总仓', 3, 4)");
            st.execute("INSERT INTO TBDjmx (id, zt, ztsm, P_ID, dj, sl, zje, KC_sl, Date_Time, W_Name) VALUES"
                    + " ('RK1', 2, '商品进货', 'P1', 2, 10, 20, 10, '" + today + " 08:00:00', '总仓'),"
                    + " ('CK1', 4, '商品销售', 'P1', 5, -4, -20, 6, '" + today + " 09:00:00', '总仓'),"
                    + " ('RK0', 2, '商品进货', 'P1', 2, 1, 2, 1, '2020-01-01 08:00:00', '总仓')");
        }

        ActivityQueryKcqk list = Robolectric.buildActivity(ActivityQueryKcqk.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.list);
        // the totals header and the two products
        TestShop.waitForList(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        TestShop.layout(rows);
        String header = TestShop.texts(rows.getChildAt(0));
        assertTrue(header, header.startsWith("2|9|24|54|"));

        ((EditText) list.findViewById(R.id.search_text)).setText("梨");
        list.findViewById(R.id.confirm).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        ((EditText) list.findViewById(R.id.search_text)).setText("苹果");
        list.findViewById(R.id.confirm).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 2);
        TestShop.layout(rows);
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("P1", detail.getStringExtra("KEYKCQK_SPID"));

        ActivityQueryKcqkmx movements = Robolectric.buildActivity(ActivityQueryKcqkmx.class, detail).setup().get();
        final RecyclerView lines = movements.findViewById(R.id.list);
        TestShop.waitForList(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        TestShop.waitForList(() -> ((TextView) movements.findViewById(R.id.sy_total_id)).getText().toString().endsWith("12"));
        TestShop.layout(lines);
        String shown = TestShop.texts(lines);
        assertTrue(shown, shown.contains("CK1") && shown.contains("RK1") && !shown.contains("RK0"));
    }

    @Test
    public void clothingStockShowsEachColourBySize() throws Exception {
        TestShop shop = new TestShop("q7fz");
        shop.login(RuntimeEnvironment.getApplication());
        try (Connection db = shop.connection();
             Statement st = db.createStatement()) {
            st.execute("INSERT INTO TBCm (size_name, px) VALUES ('S', 1), ('M', 2)");
            st.execute("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_RetailPrice) VALUES ('F1', 'T恤', '件', 50)");
            st.execute("INSERT INTO TBDjmx (id, zt, P_ID, sl, W_Name, Color_Name, Size_Name) VALUES"
                    + " ('RK1', 2, 'F1', 5, '总仓', '红', 'S'), ('RK1', 2, 'F1', 3, '总仓', '红', 'M'),"
                    + " ('CK1', 4, 'F1', -2, '总仓', '红', 'S'), ('RK1', 2, 'F1', 4, '总仓', '白', 'M')");
        }

        com.ralbelix.Activitys.IndustryFz.ActivityQueryKcqkFZ screen =
                Robolectric.buildActivity(com.ralbelix.Activitys.IndustryFz.ActivityQueryKcqkFZ.class).setup().get();
        final RecyclerView rows = screen.findViewById(R.id.swipe_target);
        TestShop.waitForList(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        TestShop.layout(rows);
        // 白 sorts first: 4 in M; then 红: 3 in S, 3 in M
        String white = TestShop.texts(rows.getChildAt(0));
        String red = TestShop.texts(rows.getChildAt(1));
        assertTrue(white + red, white.contains("白") && white.matches("(?s).*\\|M\\|4\\|.*")
                && red.contains("红") && red.matches("(?s).*\\|S\\|3\\|M\\|3\\|.*"));
    }
}
