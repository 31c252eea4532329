/*
 * Stand-in for the SmartTable library (com.bin.david.form), which the registry does not serve:
 * the text size and colour of a part of the table.
 */
package com.bin.david.form.data.style;

import android.util.TypedValue;
import android.widget.TextView;

public class FontStyle {

    private final int textSize;
    private final int textColor;

    /** textSize in pixels. */
    public FontStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public void apply(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextColor(textColor);
    }
}
