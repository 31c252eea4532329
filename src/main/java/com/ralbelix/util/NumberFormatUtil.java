/*
 * Turns numeric text into floats, ints and display strings through four DecimalFormat patterns
 * without grouping: three decimals, two decimals, up to two decimals with trailing zeros dropped,
 * and whole numbers. The format methods parse the text first and return their own default for null
 * or empty input. Text that will not parse is handed back unchanged, and the wrappers at the end
 * choose a format for each kind of value.
 */
package com.ralbelix.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberFormatUtil {
    private static DecimalFormat df3 = new DecimalFormat("###########0.000");
    private static DecimalFormat df2 = new DecimalFormat("###########0.00");
    private static DecimalFormat df2or = new DecimalFormat("###########0.##");
    private static DecimalFormat df0 = new DecimalFormat("###########0");

    public static Float toFloat(String pSource) {
        if (TextUtils.isEmpty(pSource)) {
            return Float.valueOf(0.0f);
        }
        // Unlike the format methods, text that is not a number throws NumberFormatException here.
        return Float.valueOf(pSource);
    }

    public static int toInt(String pSource) {
        if (TextUtils.isEmpty(pSource)) {
            return 0;
        }
        // Only whole numbers pass; "3.5" throws as well.
        return Integer.valueOf(pSource).intValue();
    }

    public static String formatInteger(String pNum) {
        if (TextUtils.isEmpty(pNum)) {
            return "0";
        }
        try {
            // A decimal such as "3.5" fails Integer parsing and comes back unchanged.
            int notFormat = Integer.valueOf(pNum).intValue();
            String result = df0.format(notFormat);
            return result;
        } catch (NumberFormatException e) {
            return pNum;
        }
    }

    public static String formatDecimal(String pNum) {
        if (TextUtils.isEmpty(pNum)) {
            return "";
        }
        try {
            float notFormat = Float.parseFloat(pNum);
            // "3.456" gives "3.46", "3.10" gives "3.1", and "3" stays "3".
            String result = df2or.format(notFormat);
            return result;
        } catch (NumberFormatException e) {
            return pNum;
        }
    }

    /**
     * Same as formatDecimal, except that empty input gives "0" instead of an empty string.
     */
    public static String formatDecimalOrZero(String pNum) {
        if (TextUtils.isEmpty(pNum)) {
            return "0";
        }
        try {
            float notFormat = Float.parseFloat(pNum);
            String result = df2or.format(notFormat);
            return result;
        } catch (NumberFormatException e) {
            return pNum;
        }
    }

    public static String formatTwoDecimals(String pNum) {
        if (TextUtils.isEmpty(pNum)) {
            return "0.00";
        }
        try {
            float notFormat = Float.parseFloat(pNum);
            // Always prints two decimals: "3" gives "3.00" and "3.456" gives "3.46".
            String result = df2.format(notFormat);
            return result;
        } catch (NumberFormatException e) {
            return pNum;
        }
    }

    public static String formatThreeDecimals(String pNum) {
        if (TextUtils.isEmpty(pNum)) {
            return "0.000";
        }
        try {
            float notFormat = Float.parseFloat(pNum);
            // Always prints three decimals: "2.5" gives "2.500".
            String result = df3.format(notFormat);
            return result;
        } catch (NumberFormatException e) {
            return pNum;
        }
    }

    public static float toFloatSafe(String pString) {
        try {
            // Going through the formatter rounds to at most two decimals, so "3.456" yields 3.46
            // and empty input yields 0. Text that is not a number comes back unchanged, fails to
            // parse here, and the catch turns it into 0.
            String strFloat = formatDecimalOrZero(pString);
            float floatValue = Float.parseFloat(strFloat);
            return floatValue;
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public static Float roundFloat(float pNum) {
        try {
            String numStr = df2or.format(pNum);
            // Rounds to at most two decimals by formatting and parsing back, so 2.718 becomes
            // 2.72. If the text cannot be parsed back, the input is returned unrounded.
            float resultNum = Float.parseFloat(numStr);
            return Float.valueOf(resultNum);
        } catch (Exception e) {
            return Float.valueOf(pNum);
        }
    }

    /** Quantities, rates and counts: formatDecimal. */
    public static String formatNumber(String pNum) {
        return formatDecimal(pNum);
    }

    public static String formatDzl(String pNum) {
        return formatDecimal(pNum);
    }

    /** Amounts of money: formatTwoDecimals. */
    public static String formatAmount(String pNum) {
        return formatTwoDecimals(pNum);
    }

    public static String formatMoney(String pNum) {
        return formatTwoDecimals(pNum);
    }

    public static String formatJe(String pNum) {
        return formatTwoDecimals(pNum);
    }
}
