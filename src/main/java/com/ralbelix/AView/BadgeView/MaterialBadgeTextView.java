/*
 * The constructor builds the look once, as a red rounded background with white centred text. After
 * that, setBadgeCount is the only way the count and the visibility change.
 */
package com.ralbelix.AView.BadgeView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A red round badge with a count; hidden while the count is 0, "99+" above 99.
 */
public class MaterialBadgeTextView extends TextView {

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F44336"));
        // A 100dp radius is larger than half the height of a small badge, so the ends are drawn as
        // full semicircles.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setBadgeCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        // INVISIBLE keeps the badge's space in the layout, so hiding it does not shift
        // neighbouring views. Negative counts are hidden as well, since only count > 0 shows the
        // badge.
        setVisibility(count > 0 ? VISIBLE : INVISIBLE);
    }
}
