/*
 * Builds AlertBuilder dialogs on a Robolectric activity, taps one row of a list or grid through
 * its adapter, and records what the item listener receives. It covers a plain list, a grid, a list
 * that dismisses itself and a list of map rows. Only the self-dismissing variant closes the dialog
 * on a tap.
 */
package com.ralbelix.dialog;

import android.app.Activity;
import android.widget.AdapterView;

import com.ralbelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlertBuilderTest {
    /**
     * This list is shared by all four cases and cleared between them, so each assertion sees only
     * the latest tap.
     */
    private final List<Object> reported = new ArrayList<>();

    /**
     * Finds the AdapterView inside the dialog's window and clicks a row built by its adapter. The
     * click therefore reaches the OnItemClickListener the builder installed, as a real tap would.
     * The position doubles as the row id.
     */
    private static void tap(AlertBuilder builder, int listId, int position) {
        AdapterView<?> list = builder.dialog.getWindow().findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void reportsTheItemTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AlertBuilder list = new AlertBuilder(activity);
        // The listener gets the position and the value, so tapping index 2 must report 2 and the
        // third string.
        list.setItems(new ArrayList<>(Arrays.asList("现金", "微信", "支付宝")), (alertBuilder, pos, value) -> {
            reported.add(pos);
            reported.add(value);
        });
        tap(list, R.id.alert_list, 2);
        assertEquals(Arrays.<Object>asList(2, "支付宝"), reported);
        // A plain list leaves closing the dialog to its listener, and this listener does not close
        // it.
        assertTrue("a list stays open for its listener to close", list.dialog.isShowing());

        reported.clear();
        AlertBuilder grid = new AlertBuilder(activity);
        grid.setGridItems(new String[]{"今天", "昨天"}, (alertBuilder, pos, value) -> reported.add(value));
        tap(grid, R.id.alert_grid, 1);
        assertEquals(Arrays.<Object>asList("昨天"), reported);

        reported.clear();
        AlertBuilder dismissing = new AlertBuilder(activity);
        dismissing.setListItemsAndDismiss(new String[]{"a", "b"}, (alertBuilder, pos, value) -> reported.add(value));
        tap(dismissing, R.id.alert_list, 0);
        assertEquals(Arrays.<Object>asList("a"), reported);
        // setListItemsAndDismiss closes the dialog on a tap as well as reporting the value.
        assertFalse(dismissing.dialog.isShowing());

        reported.clear();
        final List<HashMap<String, String>> rows = new ArrayList<>();
        for (String name : new String[]{"总仓", "门店"}) {
            HashMap<String, String> row = new HashMap<>();
            row.put("CK_Name", name);
            rows.add(row);
        }
        AlertBuilder maps = new AlertBuilder(activity);
        // "CK_Name" picks the text each row shows.
        maps.setMapItems(rows, "CK_Name", (alertBuilder, pos, item) -> reported.add(item));
        tap(maps, R.id.alert_list, 1);
        // assertSame checks that the listener gets the very HashMap from the list passed in, not a
        // copy.
        assertSame(rows.get(1), reported.get(0));
    }
}
