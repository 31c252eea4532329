/*
 * Converts between Date and "yyyy-MM-dd HH:mm" text through one shared formatter. Text that cannot
 * be parsed is logged and replaced by the current time. normalizeMinute parses and then formats,
 * so input comes back in this layout with seconds dropped.
 */
package com.ralbelix.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public class MinuteDateUtil {
    private static final String tag = "com.ralbelix.k.r";
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String formatMinute(Date pDate) {
        return minuteFormat.format(pDate);
    }

    public static Date parseMinute(String pStrDateTime) {
        try {
            // A trailing seconds part is ignored rather than rejected, while text with only the
            // day part fails and takes the fallback.
            return minuteFormat.parse(pStrDateTime);
        } catch (ParseException e) {
            Log.v(tag, "日期解析异常，日期参数:" + pStrDateTime);
            Calendar c = Calendar.getInstance();
            Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
            return now;
        }
    }

    public static String normalizeMinute(String pStrDateTime) {
        Date parsedDateTime = parseMinute(pStrDateTime);
        return formatMinute(parsedDateTime);
    }
}
