/*
 * Converts between Date and "yyyy-MM" text through one shared formatter. Unreadable text is logged
 * and replaced by the current time. normalizeMonth parses and then formats, so its output is
 * always a year-month string.
 */
package com.ralbelix.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public class MonthDateUtil {
    private static final String tag = "com.ralbelix.k.p";
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    public static String formatMonth(Date pDate) {
        return monthFormat.format(pDate);
    }

    public static Date parseMonth(String pStrDateTime) {
        try {
            // A successful parse gives midnight on the first day of that month. A full day string
            // also parses, with its day part ignored.
            return monthFormat.parse(pStrDateTime);
        } catch (ParseException e) {
            Log.v(tag, "日期解析异常，日期参数:" + pStrDateTime);
            Calendar c = Calendar.getInstance();
            Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
            return now;
        }
    }

    public static String normalizeMonth(String pStrDateTime) {
        Date parsedDateTime = parseMonth(pStrDateTime);
        return formatMonth(parsedDateTime);
    }
}
