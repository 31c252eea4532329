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

/** Q2 purchase and purchase-return bills: today's bills, by supplier and by bill number, then a bill's lines. */
@RunWith(RobolectricTestRunner.class)
public class QueryPurchaseBillsTest {

    @Test
    public void listsFiltersAndOpensABill() throws Exception {
        String today = LocalDate.now() + " 14:00:00";
        TestShop shop = new TestShop("q2");
        shop.login(RuntimeEnvironment.getApplication());
        try (Connection db = shop.connection();
             Statement st = db.createStatement()) {
            st.execute("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '苹果', '个')");
            st.execute("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, qk) VALUES"
                    + " ('RK1', 2, '" + today + "', 'G1', '华丰', '总仓', 40, 40, 0),"
                    + " ('CT1', 3, '" + today + "', 'G1', '华丰', '总仓', -8, -8, 0),"
                    + " ('RK2', 2, '" + today + "', 'G2', '利达', '总仓', 15, 0, 15),"
                    + " ('RK0', 2, '2020-02-02 14:00:00', 'G1', '华丰', '总仓', 9, 9, 0)");
            st.execute("INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, zje, T_P_Unit) VALUES ('RK1', 2, 'P1', 4, 10, 40, '个')");
        }

        ActivityQueryJthd list = Robolectric.buildActivity(ActivityQueryJthd.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestShop.waitForList(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        ((EditText) list.findViewById(R.id.keywordInput)).setText("华丰");
        list.findViewById(R.id.btnOk).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 2);
        ((EditText) list.findViewById(R.id.jthdCodeInput)).setText("CT9");
        list.findViewById(R.id.btnOk).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());

        ((EditText) list.findViewById(R.id.jthdCodeInput)).setText("RK1");
        list.findViewById(R.id.btnOk).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 1);
        TestShop.layout(rows);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityQueryJthdmx.class.getName(), detail.getComponent().getClassName());

        ActivityQueryJthdmx bill = Robolectric.buildActivity(ActivityQueryJthdmx.class, detail).setup().get();
        final RecyclerView lines = bill.findViewById(R.id.recyclerView);
        TestShop.waitForList(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        TestShop.layout(lines);
        String shown = TestShop.texts(lines);
        assertTrue(shown, shown.contains("华丰") && shown.contains("RK1") && shown.contains("苹果") && shown.contains("40"));
    }
}
