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

/** Q6 receivables: today's sales bills summed per customer who owes, filtered by name, then one customer's bills. */
@RunWith(RobolectricTestRunner.class)
public class QueryReceivablesTest {

    @Test
    public void listsFiltersAndOpensACustomer() throws Exception {
        String today = LocalDate.now() + " 10:00:00";
        TestShop shop = new TestShop("q6");
        shop.login(RuntimeEnvironment.getApplication());
        try (Connection db = shop.connection();
             Statement st = db.createStatement()) {
            st.execute("INSERT INTO TBKhxx (C_ID, C_Name, C_Personnel_Name, C_Money, yfk) VALUES ('K1', '张三', '小王', 120, 0),"
                    + " ('K2', '李四', '小王', 30, 0), ('K3', '王五', '小王', 0, 0)");
            st.execute("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, YS_je, SS_je, qk) VALUES"
                    + " ('CK1', 4, '" + today + "', 'K1', '张三', 200, 100, 100),"
                    + " ('XT1', 5, '" + today + "', 'K1', '张三', -20, 0, -20),"
                    + " ('CK2', 4, '2020-05-01 10:00:00', 'K1', '张三', 40, 0, 40),"
                    + " ('CK3', 4, '" + today + "', 'K2', '李四', 30, 0, 30),"
                    + " ('CK4', 4, '" + today + "', 'K3', '王五', 50, 50, 0)");
        }

        ActivityQueryYsktj list = Robolectric.buildActivity(ActivityQueryYsktj.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.id_activity_rv_list);
        // 王五 has settled everything: only the customers who still owe are listed
        TestShop.waitForList(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        TestShop.layout(rows);
        String first = TestShop.texts(rows.getChildAt(0));
        assertTrue(first, first.contains("张三") && first.contains("180") && first.contains("120"));

        ((EditText) list.findViewById(R.id.id_xed_keyword)).setText("赵");
        list.findViewById(R.id.id_bt_qd).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_activity_tv_empty).getVisibility());

        ((EditText) list.findViewById(R.id.id_xed_keyword)).setText("张");
        list.findViewById(R.id.id_bt_qd).performClick();
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 1);
        TestShop.layout(rows);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityQueryYsktjmx.class.getName(), detail.getComponent().getClassName());

        ActivityQueryYsktjmx bills = Robolectric.buildActivity(ActivityQueryYsktjmx.class, detail).setup().get();
        final RecyclerView lines = bills.findViewById(R.id.id_activity_rv_list);
        TestShop.waitForList(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3);
        TestShop.layout(lines);
        String shown = TestShop.texts(lines);
        assertTrue(shown, shown.startsWith("张三|") && shown.contains("CK1") && shown.contains("XT1") && !shown.contains("CK2"));
    }
}
