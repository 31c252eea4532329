/*
 * Holds two Robolectric tests of stock screens. The first seeds two products with stock in one
 * warehouse and three movement lines of P1. It checks the totals header and product rows of the
 * stock status list, the name filter, and the movements screen opened from P1's row, which shows
 * only today's movements. The second seeds sizes and colour-and-size movement lines of one
 * garment, then checks that the clothing stock screen gives one row per colour with the net
 * quantity per size.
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

/** Stock status: the products with their stock and the totals, a filter, then one product's movements. */
@RunWith(RobolectricTestRunner.class)
public class QueryStockStatusTest {

    @Test
    public void listsTotalsFiltersAndOpensAProduct() throws Exception {
        String today = LocalDate.now().toString();
        TestShop.loggedIn("q7").sql("INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓')",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_RetailPrice) VALUES ('P1', '苹果', '个', 5), ('P2', '香蕉', '把', 8)",
                "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P1', '总仓', 6, 2), ('P2', '总仓', 3, 4)",
                "INSERT INTO TBDjmx (id, zt, ztsm, P_ID, dj, sl, zje, KC_sl, Date_Time, W_Name) VALUES"
                        + " ('RK1', 2, '商品进货', 'P1', 2, 10, 20, 10, '" + today + " 08:00:00', '总仓'),"
                        + " ('CK1', 4, '商品销售', 'P1', 5, -4, -20, 6, '" + today + " 09:00:00', '总仓'),"
                        + " ('RK0', 2, '商品进货', 'P1', 2, 1, 2, 1, '2020-01-01 08:00:00', '总仓')");

        ActivityQueryKcqk list = Robolectric.buildActivity(ActivityQueryKcqk.class).setup().get();
        // the totals header and the two products
        RecyclerView rows = TestShop.filledList(list, R.id.list, 3);
        TestShop.layout(rows);
        String header = TestShop.texts(rows.getChildAt(0));
        // The header fields, in order, are 2 products, 9 pieces (6 + 3), a cost of 24 (6 × 2 + 3 ×
        // 4) and a retail value of 54 (6 × 5 + 3 × 8).
        assertTrue(header, header.startsWith("2|9|24|54|"));

        TestShop.filter(list, R.id.search_text, R.id.confirm, "梨", rows, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        // Filtering to 苹果 still keeps the header, so there are two rows: the header at position 0
        // and P1 at position 1, which is the row tapped below.
        TestShop.filter(list, R.id.search_text, R.id.confirm, "苹果", rows, 2);
        TestShop.layout(rows);
        ActivityQueryKcqkmx movements = TestShop.open(list, rows.getChildAt(1), ActivityQueryKcqkmx.class);
        // The tapped row hands its product id to the movements screen under the KEYKCQK_SPID
        // extra.
        assertEquals("P1", movements.getIntent().getStringExtra("KEYKCQK_SPID"));

        RecyclerView lines = TestShop.filledList(movements, R.id.list, 2);
        // The total label is awaited on its own, after the list holds its two rows, until its text
        // ends in 12.
        TestShop.waitForList(() -> ((TextView) movements.findViewById(R.id.sy_total_id)).getText().toString().endsWith("12"));
        String shown = TestShop.laidOutTexts(lines);
        // Only today's RK1 and CK1 show. RK0 of 2020 is left out.
        assertTrue(shown, shown.contains("CK1") && shown.contains("RK1") && !shown.contains("RK0"));
    }

    @Test
    public void clothingStockShowsEachColourBySize() throws Exception {
        // Sizes S and M get px 1 and 2, and the red row below lists S before M.
        TestShop.loggedIn("q7fz").sql("INSERT INTO TBCm (size_name, px) VALUES ('S', 1), ('M', 2)",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_RetailPrice) VALUES ('F1', 'T恤', '件', 50)",
                "INSERT INTO TBDjmx (id, zt, P_ID, sl, W_Name, Color_Name, Size_Name) VALUES"
                        + " ('RK1', 2, 'F1', 5, '总仓', '红', 'S'), ('RK1', 2, 'F1', 3, '总仓', '红', 'M'),"
                        + " ('CK1', 4, 'F1', -2, '总仓', '红', 'S'), ('RK1', 2, 'F1', 4, '总仓', '白', 'M')");

        com.ralbelix.Activitys.IndustryFz.ActivityQueryKcqkFZ screen =
                Robolectric.buildActivity(com.ralbelix.Activitys.IndustryFz.ActivityQueryKcqkFZ.class).setup().get();
        // Two rows, one per colour. 红 nets 5 - 2 = 3 in S and 3 in M, and 白 has 4 in M.
        RecyclerView rows = TestShop.filledList(screen, R.id.swipe_target, 2);
        TestShop.layout(rows);
        // 白 sorts first: 4 in M; then 红: 3 in S, 3 in M
        String white = TestShop.texts(rows.getChildAt(0));
        String red = TestShop.texts(rows.getChildAt(1));
        // No dj is seeded, so the cost shows 0. The retail total is 白's 4 pieces × 50 = 200.
        assertTrue(white, white.contains("|编码：F1|类别：") && white.contains("|颜色：白|")
                && white.contains("|成本价：0|成本总额：0|零售价：50|零售总额：200|"));
        // (?s) lets .* run across line breaks inside the joined texts. Each size and its quantity
        // must sit in adjacent fields.
        assertTrue(white + red, white.contains("白") && white.matches("(?s).*\\|M\\|4\\|.*")
                && red.contains("红") && red.matches("(?s).*\\|S\\|3\\|M\\|3\\|.*"));
    }
}
