/*
 * Stand-in for the SmartTable library (com.bin.david.form), which the registry does not serve:
 * the width and colour of the grid lines between the cells.
 */
package com.bin.david.form.data.style;

public class LineStyle {

    private final float width;
    private final int color;

    /** width in pixels. */
    public LineStyle(float width, int color) {
        this.width = width;
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
