package com.ralbelix.Activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import static org.robolectric.Shadows.shadowOf;

/** The function search: typed letters filter the functions, a tapped one opens if the operator has the right. */
@RunWith(RobolectricTestRunner.class)
public class FunctionSearchTest {

    private RecyclerView search(ActivityFuctionSearch screen, String typed) {
        ((EditText) screen.findViewById(R.id.xet_search)).setText(typed);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void typedInitialsFilterAndTheRightDecidesWhatOpens() {
        new TestShop("search").login(RuntimeEnvironment.getApplication());
        ActivityFuctionSearch screen = Robolectric.buildActivity(ActivityFuctionSearch.class).setup().get();

        // 采购订单查询: its pinyin initials find it alone
        RecyclerView list = search(screen, "cgdd");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_noData).getVisibility());

        // with the purchase-order query right, the query screen opens
        list.getChildAt(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityQueryCgdd.class.getName(), started.getComponent().getClassName());

        // without it, it is refused
        CzyQxSpjh rights = CzyQxSpjh.getLocal(screen);
        rights.setCx_cgdd(false);
        CzyQxSpjh.saveLocal(screen, rights);
        screen = Robolectric.buildActivity(ActivityFuctionSearch.class).setup().get();
        search(screen, "cgdd").getChildAt(0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(screen.getString(R.string.Tip_qxbz), ShadowToast.getTextOfLatestToast());

        // a text that matches nothing shows "no data"
        assertEquals(0, search(screen, "zzzz").getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noData).getVisibility());
    }
}
