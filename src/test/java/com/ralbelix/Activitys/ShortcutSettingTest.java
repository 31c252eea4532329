/*
 * Checks the home-shortcut editor, which lists all functions in rv1 and the chosen shortcuts in
 * rv2. Taps go through MainScreensTest.tap on a row's label, and labels reads the text of each
 * laid-out row. The test removes one shortcut, adds another, is refused a fifth, saves through a
 * confirm dialog, then opens a fresh screen to see the saved choice loaded.
 */
package com.ralbelix.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ralbelix.Activitys.MainScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the home shortcuts: at most four, added from all functions, removed by a tap, kept after saving. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutSettingTest {

    private static List<String> labels(RecyclerView list) {
        // Layout comes first because getChildCount counts only rows that are laid out; rows
        // outside the visible area would be missed.
        TestShop.layout(list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(text(list.getChildAt(i)));
        }
        return labels;
    }

    private static String text(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        // Rows that are not plain TextViews are groups whose label is item_sygn_txt.
        return ((TextView) ((ViewGroup) row).findViewById(R.id.item_sygn_txt)).getText().toString();
    }

    @Test
    public void shortcutsAreEditedAndKeptAfterSaving() {
        ActivityShortcutSetting screen = Robolectric.buildActivity(ActivityShortcutSetting.class).setup().get();
        RecyclerView all = screen.findViewById(R.id.rv1);
        RecyclerView selected = screen.findViewById(R.id.rv2);
        String purchase = screen.getString(R.string.title_ordered_purchase);
        String sales = screen.getString(R.string.title_sales);
        // Removing ordered purchase leaves three chosen, while all functions show five.
        tap(selected, purchase);
        assertEquals(5, labels(all).size());
        assertEquals(Arrays.asList(screen.getString(R.string.title_purchase_return), screen.getString(R.string.title_sales_return),
                screen.getString(R.string.title_query_inventory_balance)), labels(selected));

        tap(all, sales);
        // With sales added there are four, so adding purchase back is refused with this toast.
        tap(all, purchase);
        assertEquals(screen.getString(R.string.shortcut_at_most_four), ShadowToast.getTextOfLatestToast());
        assertTrue(labels(selected).contains(sales));

        screen.findViewById(R.id.tv_right).performClick();
        // The confirm button is found by its text among the dialog's views.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.shortcut_confirm));
        assertTrue(screen.isFinishing());
        // Saving finishes the screen with result code 200.
        assertEquals(200, shadowOf(screen).getResultCode());

        ActivityShortcutSetting again = Robolectric.buildActivity(ActivityShortcutSetting.class).setup().get();
        RecyclerView kept = again.findViewById(R.id.rv2);
        // The reopened screen loads the four saved shortcuts: sales in, purchase out.
        assertEquals(4, labels(kept).size());
        assertTrue(labels(kept).contains(sales));
        assertTrue(!labels(kept).contains(purchase));
    }
}
