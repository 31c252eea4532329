/*
 * Converts between Date and "yyyy-MM-dd HH:mm:ss" text through one shared formatter. Unparseable
 * text does not raise an error: it is logged and replaced by the current time to the second.
 * normalizeDateTime chains parse and format, so non-empty input comes back in this layout.
 */
package com.ralbelix.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public class DateTimeUtil {
    private static final String tag = "com.ralbelix.k.s";
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String formatDateTime(Date pDate) {
        return dateTimeFormat.format(pDate);
    }

    public static Date parseDateTime(String pStrDateTime) {
        try {
            // Parsing is lenient by default and may ignore trailing text. An input holding only
            // the day part fails and takes the fallback below.
            return dateTimeFormat.parse(pStrDateTime);
        } catch (ParseException e) {
            Log.v(tag, "日期解析异常，日期参数:" + pStrDateTime);
            Calendar c = Calendar.getInstance();
            Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
            return now;
        }
    }

    public static String normalizeDateTime(String pStrDateTime) {
        if (TextUtils.isEmpty(pStrDateTime)) {
            return "";
        }
        Date parsedDateTime = parseDateTime(pStrDateTime);
        return formatDateTime(parsedDateTime);
    }

    public static String now() {
        Calendar c = Calendar.getInstance();
        Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
        return formatDateTime(now);
    }

    public static String formatCalendarDate(Calendar c) {
        // Hour, minute and second are forced to zero, so the result always ends in 00:00:00.
        Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), 0, 0, 0);
        return formatDateTime(now);
    }
}
