/*
 * Formats a Date, or the current time cut to whole seconds, with a caller-supplied
 * SimpleDateFormat pattern that is built fresh on each call.
 */
package com.ralbelix.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public class DateFormatter {
    public static String formatDate(Date pDate, String pFormat) {
        // An invalid pattern makes this constructor throw IllegalArgumentException.
        SimpleDateFormat date = new SimpleDateFormat(pFormat);
        String dateString = date.format(pDate);
        return dateString;
    }

    public static String formatNow(String pFormat) {
        Calendar c = Calendar.getInstance();
        Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
        return formatDate(now, pFormat);
    }
}
