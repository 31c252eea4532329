/*
 * Stand-in for the SmartTable library (com.bin.david.form), which the registry does not serve:
 * how a SmartTable looks: which sequences and title it shows, its paddings, fonts, backgrounds and grid.
 */
package com.bin.david.form.core;

import android.graphics.Color;

import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;

/**
 * The setters here return void. The library's TableConfig setters return the config, so calls can
 * be chained.
 */
public class TableConfig {

    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showTableTitle = true;
    int verticalPadding = 10;
    int horizontalPadding = 10;
    int columnTitleVerticalPadding = 10;
    int columnTitleHorizontalPadding = 10;
    FontStyle columnTitleStyle = new FontStyle(28, Color.BLACK);
    FontStyle contentStyle = new FontStyle(28, Color.DKGRAY);
    BaseBackgroundFormat columnTitleBackground = new BaseBackgroundFormat(Color.WHITE);
    BaseBackgroundFormat contentBackground = new BaseBackgroundFormat(Color.WHITE);
    LineStyle contentGridStyle = new LineStyle(1, Color.LTGRAY);

    /** Whether a row of column letters (A, B, ...) shows above the column titles. */
    public void setShowXSequence(boolean show) {
        showXSequence = show;
    }

    /** Whether a column of row numbers shows left of the rows. */
    public void setShowYSequence(boolean show) {
        showYSequence = show;
    }

    /** Whether the table's title shows above it. */
    public void setShowTableTitle(boolean show) {
        showTableTitle = show;
    }

    /** Padding above and below the content cells' text, in pixels. */
    public void setVerticalPadding(int padding) {
        verticalPadding = padding;
    }

    /** Padding left and right of the content cells' text, in pixels. */
    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
    }

    public void setColumnTitleVerticalPadding(int padding) {
        columnTitleVerticalPadding = padding;
    }

    public void setColumnTitleHorizontalPadding(int padding) {
        columnTitleHorizontalPadding = padding;
    }

    public void setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
    }

    public void setContentStyle(FontStyle style) {
        contentStyle = style;
    }

    public void setColumnTitleBackground(BaseBackgroundFormat background) {
        columnTitleBackground = background;
    }

    public void setContentBackground(BaseBackgroundFormat background) {
        contentBackground = background;
    }

    public void setContentGridStyle(LineStyle style) {
        contentGridStyle = style;
    }
}
