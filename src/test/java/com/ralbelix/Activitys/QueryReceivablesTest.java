/*
 * Seeds three customers in two categories and five sales and return bills, one of them from 2020,
 * then checks the receivables list, its category picker, its keyword filter, the empty view and
 * one customer's bill screen. Only customers with something owing appear, and the amounts come
 * from today's bills alone.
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

/** Receivables: today's sales bills summed per customer who owes, filtered by category and by name, then one customer's bills. */
@RunWith(RobolectricTestRunner.class)
public class QueryReceivablesTest {

    @Test
    public void listsFiltersAndOpensACustomer() throws Exception {
        String today = LocalDate.now() + " 10:00:00";
        // 张三 and 王五 are in category L1 and 李四 is in L2. Only 张三 and 李四 carry a C_Money above zero.
        TestShop.loggedIn("q6").sql("INSERT INTO TBKhxx (C_ID, C_Name, C_Personnel_Name, C_Money, yfk, C_Type) VALUES"
                        + " ('K1', '张三', '小王', 120, 0, 'L1'), ('K2', '李四', '小王', 30, 0, 'L2'), ('K3', '王五', '小王', 0, 0, 'L1')",
                "INSERT INTO TBSpfl (Child_Num, NoteName, FileType) VALUES ('L1', '批发', 1), ('L2', '零售', 1)",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, YS_je, SS_je, qk) VALUES"
                        + " ('CK1', 4, '" + today + "', 'K1', '张三', 200, 100, 100),"
                        + " ('XT1', 5, '" + today + "', 'K1', '张三', -20, 0, -20),"
                        + " ('CK2', 4, '2020-05-01 10:00:00', 'K1', '张三', 40, 0, 40),"
                        + " ('CK3', 4, '" + today + "', 'K2', '李四', 30, 0, 30),"
                        + " ('CK4', 4, '" + today + "', 'K3', '王五', 50, 50, 0)");

        ActivityQueryYsktj list = Robolectric.buildActivity(ActivityQueryYsktj.class).setup().get();
        // 王五 has settled everything: only the customers who still owe are listed
        RecyclerView rows = TestShop.filledList(list, R.id.id_activity_rv_list, 2);
        String first = TestShop.row(rows, 0);
        // 张三's row shows 180, which is today's CK1 of 200 plus the return XT1 of -20; CK2 of 2020
        // is out of range. It also shows 120, the C_Money stored on the customer.
        assertTrue(first, first.contains("张三") && first.contains("180") && first.contains("120"));

        // a customer category, then the all entry again
        list.findViewById(R.id.id_bmzf_iv_select_icon).performClick();
        // Either category leaves exactly one listed customer: L1 holds 张三, since 王五 is not listed,
        // and L2 holds 李四. So entry 1 gives one row whichever category it is, and entry 0 gives
        // two again.
        TestShop.pick(1);
        // An empty keyword goes with each category pick, so only the category narrows the list.
        TestShop.filter(list, R.id.id_xed_keyword, R.id.id_bt_qd, "", rows, 1);
        list.findViewById(R.id.id_bmzf_iv_select_icon).performClick();
        TestShop.pick(0);
        TestShop.filter(list, R.id.id_xed_keyword, R.id.id_bt_qd, "", rows, 2);

        // No customer name contains 赵, so nothing matches.
        TestShop.filter(list, R.id.id_xed_keyword, R.id.id_bt_qd, "赵", rows, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_activity_tv_empty).getVisibility());

        TestShop.filter(list, R.id.id_xed_keyword, R.id.id_bt_qd, "张", rows, 1);
        TestShop.layout(rows);
        ActivityQueryYsktjmx bills = TestShop.open(list, rows.getChildAt(0), ActivityQueryYsktjmx.class);
        // Three rows on the detail screen: the customer header, then today's CK1 and XT1. The 2020
        // CK2 must not appear.
        String shown = TestShop.laidOutTexts(TestShop.filledList(bills, R.id.id_activity_rv_list, 3));
        assertTrue(shown, shown.startsWith("张三|") && shown.contains("CK1") && shown.contains("XT1") && !shown.contains("CK2"));
    }
}
