/*
 * Builds a bill number from a prefix, the date with its dashes removed, and the serial that
 * follows the last one given.
 */
package com.ralbelix.util;

import android.text.TextUtils;

/**
 * Numbers of the day's bills: prefix, date and a four-digit serial.
 */
public class OrderNoUtils {

    /**
     * The next number after the day's last serial: ("LS", "2024-05-06", "0007") gives
     * "LS202405060008"; no serial yet (null or "") gives the day's first, "...0001".
     */
    public static String generateOrderNo(String prefix, String date, String seq) {
        // The serial is trimmed before parsing, so " 12" gives 13, and a non-numeric serial throws
        // NumberFormatException. %04d only pads, so 9999 gives 10000, which has five digits.
        int next = TextUtils.isEmpty(seq) ? 1 : Integer.parseInt(seq.trim()) + 1;
        return prefix + date.replace("-", "") + String.format("%04d", next);
    }
}
