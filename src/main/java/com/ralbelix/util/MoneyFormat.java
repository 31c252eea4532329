/*
 * Formats BigDecimal amounts with DecimalFormat and builds lower-case pinyin initials with
 * pinyin4j, one output character for each input character. Pay-type codes are these initials taken
 * from the pay type's name.
 */
package com.ralbelix.util;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Amounts and quantities for display, pinyin initials for search and spelling codes, pay-type
 * codes.
 */
public class MoneyFormat {

    /** At most two decimals, rounded half up, trailing zeros dropped: 12.50 gives "12.5"; null gives "0". */
    public static String format(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        // The pattern "0.##" keeps at least one integer digit and at most two optional decimals:
        // 0.125 rounds half up to "0.13", and 3.00 prints "3".
        DecimalFormat df = new DecimalFormat("0.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * The lower-case pinyin initial of each Chinese character (the first reading of a character
     * with several); other characters are kept, letters in lower case: "POS销售" gives "posxs".
     */
    public static String getPinyinInitials(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // pinyin4j gives null for a character that is not Chinese, and each reading starts
            // with its letter, so charAt(0) is the initial.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                sb.append(readings[0].charAt(0));
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    /** The code of a pay type is the initials of its name: 现金 "xj", 储值卡 "czk", 信用卡 "xyk", 代金券 "djq". */
    public static String toPayTypeCode(String payType) {
        return getPinyinInitials(payType);
    }

    /** True for a non-empty run of digits. */
    public static boolean isNumeric(String text) {
        // Only ASCII digits match, and the pattern must cover the whole text; a sign, decimal
        // point or space makes the result false.
        return text != null && text.matches("[0-9]+");
    }
}
