/*
 * Scales dp and sp values by the display metrics of the context's resources, rounding to whole
 * pixels where an int is returned.
 */
package com.ralbelix.util;

import android.content.Context;

/**
 * Converts dp and sp to pixels for the screen's density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 1dp at density 2.75 is
        // 2.75 and becomes 3.
        return (int) (dp2pxFloat(context, dp) + 0.5f);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
