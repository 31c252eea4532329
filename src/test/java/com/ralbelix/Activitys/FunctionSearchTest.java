/*
 * Checks the function-search screens. Typed text narrows the list of functions, an empty result
 * shows the no-data view, and a tap either starts that function's screen or, without the right,
 * shows a refusal toast. The main screen is tested on pinyin initials and a revoked right. The
 * four industry variants share one loop, each searched by the label of its purchase-order query.
 */
package com.ralbelix.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.Activitys.IndustryFz.ActivityFuctionSearchFz;
import com.ralbelix.Activitys.IndustryQcwx.ActivityFuctionSearchQcwx;
import com.ralbelix.Activitys.IndustrySj.ActivityFuctionSearchSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityFuctionSearchYy;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The function search: typed letters filter the functions, a tapped one opens if the operator has the right. */
@RunWith(RobolectricTestRunner.class)
public class FunctionSearchTest {

    /**
     * The text is typed first, then the list is laid out so its children exist for getChildAt and
     * clicks. The filter applies on the text change itself.
     */
    private RecyclerView search(ActivityFuctionSearch screen, String typed) {
        ((EditText) screen.findViewById(R.id.xet_search)).setText(typed);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestShop.layout(list);
        return list;
    }

    @Test
    public void typedInitialsFilterAndTheRightDecidesWhatOpens() {
        TestShop.loggedIn("search");
        ActivityFuctionSearch screen = Robolectric.buildActivity(ActivityFuctionSearch.class).setup().get();

        // 采购订单查询: its pinyin initials find it alone
        RecyclerView list = search(screen, "cgdd");
        assertEquals(1, list.getAdapter().getItemCount());
        // While results exist, tv_noData is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_noData).getVisibility());

        // with the purchase-order query right, the query screen opens
        list.getChildAt(0).performClick();
        // Started activities are read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityQueryCgdd.class.getName(), started.getComponent().getClassName());

        // without it, it is refused
        CzyQxSpjh rights = CzyQxSpjh.getLocal(screen);
        rights.setCx_cgdd(false);
        CzyQxSpjh.saveLocal(screen, rights);
        screen = Robolectric.buildActivity(ActivityFuctionSearch.class).setup().get();
        search(screen, "cgdd").getChildAt(0).performClick();
        // getNextStartedActivity removes what it returns, so null means the refused tap started
        // nothing new.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(screen.getString(R.string.Tip_qxbz), ShadowToast.getTextOfLatestToast());

        // a text that matches nothing shows "no data"
        assertEquals(0, search(screen, "zzzz").getAdapter().getItemCount());
        // zzzz must match no function name or initials in any group.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void eachGroupsSearchFiltersByTheTypedTextAndOpensTheFunction() {
        // channel, search screen, its input, list and "no data" views, the purchase-order query's label
        Object[][] groups = {
                {"industry_sj", ActivityFuctionSearchSJ.class, R.id.search_edit, R.id.recyclerView, R.id.emptyText, R.string.str_title07},
                {"industry_fz", ActivityFuctionSearchFz.class, R.id.et_Search, R.id.rv_ContentList1, R.id.tv_EmptyTip, R.string.query_cgdd},
                {"industry_yy", ActivityFuctionSearchYy.class, R.id.searchEdit, R.id.recyclerView, R.id.noResultText, R.string.purchase_order_query},
                {"industry_qcwx", ActivityFuctionSearchQcwx.class, R.id.searchEdit, R.id.queryList, R.id.searchEmptyView, R.string.cgdd},
        };
        // Rows are read by position, so each cast below must match the column order of the table
        // above.
        for (Object[] group : groups) {
            // Each group gets a new shop logged in with its own channel, so each screen lists that
            // channel's functions.
            new TestShop("search").login(TestShop.channel((String) group[0]));
            Activity screen = Robolectric.buildActivity(((Class<?>) group[1]).asSubclass(Activity.class)).setup().get();
            RecyclerView list = screen.findViewById((Integer) group[3]);
            // The unfiltered count, taken before any text is typed.
            int all = list.getAdapter().getItemCount();
            // The label comes from the screen's own resources, so the search text is exactly what
            // that group shows for the query.
            String label = screen.getString((Integer) group[5]);

            ((EditText) screen.findViewById((Integer) group[2])).setText(label);
            TestShop.layout(list);
            int found = list.getAdapter().getItemCount();
            // The label must narrow the list without emptying it: at least one row and fewer than
            // all. The channel name is the failure message.
            assertTrue((String) group[0], found >= 1 && found < all);
            for (int i = 0; i < found; i++) {
                // Every remaining row must contain the label, but only a row starting with the
                // label and '|' is clicked. That picks the exact entry over one that merely
                // contains it.
                assertTrue(TestShop.row(list, i), TestShop.row(list, i).contains(label));
                if (TestShop.row(list, i).startsWith(label + "|")) list.getChildAt(i).performClick();
            }
            // If no row started with the label, nothing was clicked, started is null, and the next
            // line fails.
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals((String) group[0], ActivityQueryCgdd.class.getName(), started.getComponent().getClassName());

            ((EditText) screen.findViewById((Integer) group[2])).setText("zzzz");
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, screen.findViewById((Integer) group[4]).getVisibility());
        }
    }
}
