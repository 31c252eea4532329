/*
 * Builds date strings for the current moment or a given Calendar's day, plus a weekday index. Each
 * method copies Calendar fields into the deprecated Date(year - 1900, month, day, hour, minute,
 * second) constructor, which drops milliseconds, and then formats with a SimpleDateFormat created
 * for that call.
 */
package com.ralbelix.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public class CurrentDateUtil {
    public static String formatNow(SimpleDateFormat format) {
        Calendar c = Calendar.getInstance();
        // Calendar and Date both count months from zero, so only the year needs the 1900 offset.
        Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
        return format.format(now);
    }

    public static String nowDateTime() {
        Calendar c = Calendar.getInstance();
        Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5), c.get(11), c.get(12), c.get(13));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
    }

    public static String today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // The three-argument constructor leaves the time at midnight, which the day-only pattern
        // would not print anyway.
        Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5));
        return format.format(now);
    }

    public static String formatCalendarDay(Calendar pDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(pDate.get(1) - 1900, pDate.get(2), pDate.get(5));
        return format.format(now);
    }

    // Runs the same code as formatCalendarDay and gives the same result.
    public static String formatCalendarDayAlt(Calendar c) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(c.get(1) - 1900, c.get(2), c.get(5));
        return format.format(now);
    }

    public static int weekdayIndex(Date pDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(pDate);
        // Calendar's day of week runs from 1 for Sunday to 7 for Saturday, so the result is 0 for
        // Sunday through 6 for Saturday, and the clamp keeps it non-negative.
        int index = c.get(7) - 1;
        if (index < 0) {
            index = 0;
        }
        return index;
    }
}
