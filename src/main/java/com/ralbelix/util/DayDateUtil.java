/*
 * Converts between Date and "yyyy-MM-dd" text through one shared formatter. Text that cannot be
 * parsed is logged and replaced by the current moment. normalizeDay parses and then formats, so
 * its output is always a day string.
 */
package com.ralbelix.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public class DayDateUtil {
    private static final String tag = "com.ralbelix.k.q";
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatDay(Date pDate) {
        return dayFormat.format(pDate);
    }

    public static Date parseDay(String pStrDateTime) {
        try {
            return dayFormat.parse(pStrDateTime);
        } catch (ParseException e) {
            Log.v(tag, "日期解析异常，日期参数:" + pStrDateTime);
            Calendar c = Calendar.getInstance();
            Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
            return now;
        }
    }

    // There is no empty check here, so an empty string fails to parse and comes back as today's
    // day.
    public static String normalizeDay(String pStrDateTime) {
        Date parsedDateTime = parseDay(pStrDateTime);
        return formatDay(parsedDateTime);
    }

    public static String today() {
        Calendar c = Calendar.getInstance();
        // The time fields are filled in, but the pattern prints only the day.
        Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
        return formatDay(now);
    }
}
