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

/** Q3 payables: today's purchase bills summed per supplier, filtered by name, then one supplier's bills. */
@RunWith(RobolectricTestRunner.class)
public class QueryPayablesTest {

    @Test
    public void listsFiltersAndOpensASupplier() throws Exception {
        String today = LocalDate.now() + " 09:00:00";
        TestShop shop = new TestShop("q3");
        shop.login(RuntimeEnvironment.getApplication());
        try (Connection db = shop.connection();
             Statement st = db.createStatement()) {
            st.execute("INSERT INTO TBGhsxx (Provide_id, Provide_Name, Provide_Money, yfk) VALUES ('G1', '华丰', 300, 50),"
                    + " ('G2', '利达', 0, 0)");
            st.execute("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, qk) VALUES"
                    + " ('RK1', 2, '" + today + "', 'G1', '华丰', '总仓', 200, 100, 100),"
                    + " ('RK2', 2, '" + today + "', 'G1', '华丰', '总仓', 150, 150, 0),"
                    + " ('RK3', 2, '2020-01-01 09:00:00', 'G1', '华丰', '总仓', 999, 0, 999),"
                    + " ('RK4', 2, '" + today + "', 'G2', '利达', '总仓', 80, 80, 0)");
        }

        ActivityQueryYfktj list = Robolectric.buildActivity(ActivityQueryYfktj.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestShop.waitForList(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        TestShop.layout(rows);
        String first = TestShop.texts(rows.getChildAt(0));
        assertTrue(first, first.contains("华丰") && first.contains("350") && first.contains("300"));

        // The drawer's supplier field narrows the list; a name nobody has shows "no data".
        ((EditText) list.findViewById(R.id.edit_query)).setText("利达");
        list.findViewById(R.id.btn_search).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 1);
        ((EditText) list.findViewById(R.id.edit_query)).setText("无此供应商");
        list.findViewById(R.id.btn_search).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.TextView_data_null).getVisibility());

        ((EditText) list.findViewById(R.id.edit_query)).setText("华丰");
        list.findViewById(R.id.btn_search).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 1);
        TestShop.layout(rows);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityQueryYfktjmx.class.getName(), detail.getComponent().getClassName());

        ActivityQueryYfktjmx bills = Robolectric.buildActivity(ActivityQueryYfktjmx.class, detail).setup().get();
        final RecyclerView lines = bills.findViewById(R.id.recyclerView);
        // the header with the supplier's totals, and today's two bills (not the old one)
        TestShop.waitForList(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3);
        TestShop.layout(lines);
        String shown = TestShop.texts(lines);
        assertTrue(shown, shown.startsWith("华丰|编号：G1|欠款余额：300元|") && shown.contains("RK1") && shown.contains("RK2")
                && !shown.contains("RK3"));
    }
}
