/*
 * Normalizes numeric text to the parsed number's string form, so "007" becomes "7" and "12.50"
 * becomes "12.5". Empty text, "null" or text that does not start with a number gives "0".
 */
package com.ralbelix.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberStringUtil {
    private static DecimalFormat amtdf = new DecimalFormat("###########0.###");

    public static String normalizeNumber(String str) {
        if (TextUtils.isEmpty(str) || str.equalsIgnoreCase("null")) {
            return "0";
        }
        try {
            return amtdf.parse(str).toString();
        } catch (Exception e) {
            return "0";
        }
    }
}
