/*
 * Stand-in for the SmartTable library (com.bin.david.form), which the registry does not serve:
 * the background colour of a part of the table.
 */
package com.bin.david.form.data.format.bg;

import android.view.View;

public class BaseBackgroundFormat {

    private final int color;

    public BaseBackgroundFormat(int color) {
        this.color = color;
    }

    public void apply(View view) {
        view.setBackgroundColor(color);
    }
}
