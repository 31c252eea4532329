/*
 * Builds four custom widgets on a bare Activity under a plain Application and checks each through
 * its public calls. It covers a nav button's title and colours from attributes, a check box's
 * listener rules, and the quick-time today choice. It also checks that TouchUtils turns a touch on
 * one view into a click on another.
 */
package com.ralbelix.AView;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.TouchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aNavButtonTakesItsTitleAndSelectedColourFromItsAttributes() {
        // Attribute values are strings the framework parses: #FF0000 becomes the opaque colour
        // 0xFFFF0000 asserted below.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nb_title, "首页")
                .addAttribute(R.attr.nb_selected, "true")
                .addAttribute(R.attr.nb_selected_color, "#FF0000")
                .addAttribute(R.attr.nb_title_color, "#00FF00")
                .build();
        MyNavButton button = new MyNavButton(activity, attrs);
        TextView title = (TextView) button.findViewById(R.id.nav_title);

        assertEquals("首页", title.getText().toString());
        // The title starts in nb_selected_color because nb_selected is true. Clearing the
        // selection switches it to nb_title_color.
        assertEquals(0xFFFF0000, title.getCurrentTextColor());
        button.setNavSelectedState(false);
        assertEquals(0xFF00FF00, title.getCurrentTextColor());
    }

    @Test
    public void aTapTogglesTheCheckBoxAndOnlyTheListenerFreeSetterStaysQuiet() {
        SmoothCheckBox box = new SmoothCheckBox(activity);
        final List<Boolean> told = new ArrayList<>();
        box.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                told.add(isChecked);
            }
        });
        // The expected record [true, true] shows which calls notify. The click adds true,
        // setWListenerCheck(false) adds nothing (else a false would appear), and setChecked(true,
        // false) adds the second true despite its false argument.
        box.performClick();
        assertTrue(box.isChecked());
        box.setWListenerCheck(false);
        assertFalse(box.isChecked());
        box.setChecked(true, false);

        assertEquals(2, told.size());
        assertTrue(told.get(0) && told.get(1));
    }

    @Test
    public void theQuickTimeTodayButtonReportsTodayAsTheRange() {
        MyQuickTime quickTime = new MyQuickTime(activity);
        // Holds index, begin and end, since the anonymous listener cannot assign captured locals.
        final String[] range = new String[3];
        quickTime.setOnQuickTimeCheckedListener(new MyQuickTime.OnQuickTimeCheckedListener() {
            @Override
            public void onQuickTimeChecked(int index, String beginTime, String endTime) {
                range[0] = String.valueOf(index);
                range[1] = beginTime;
                range[2] = endTime;
            }
        });
        // Item 0 is the today choice. The listener must fire synchronously, because range is read
        // with no looper idling.
        quickTime.setItemChecked(0);

        String today = CurrentDateUtil.today();
        assertEquals("0", range[0]);
        // Begin and end both equal today, so the range is one day in CurrentDateUtil's format.
        assertEquals(today, range[1]);
        assertEquals(today, range[2]);
    }

    @Test
    public void aTouchOnTheViewsBesideAControlClicksTheControl() {
        LinearLayout bar = new LinearLayout(activity);
        TextView control = new TextView(activity);
        TextView label = new TextView(activity);
        // LinearLayout defaults to horizontal, so the two 100 by 50 views sit side by side,
        // control first.
        bar.addView(control, 100, 50);
        bar.addView(label, 100, 50);
        activity.setContentView(bar);
        final int[] clicks = {0};
        control.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                clicks[0]++;
            }
        });
        // Routes the label's touches to control. The third argument is passed as null here.
        TouchUtils.forwardTouch(control, label, null);
        label.measure(0, 0);

        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at (5, 5), 50 ms apart, make a tap inside the label. Idling the main looper
        // then runs whatever the tap posted.
        label.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        label.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        // Exactly one click: the forwarded tap must reach the control once, not twice.
        assertEquals(1, clicks[0]);
    }
}
