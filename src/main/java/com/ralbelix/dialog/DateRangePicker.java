/*
 * Shows a titled list of quick date ranges as soon as it is constructed, turns the tapped position
 * into a start and end date string for the listener, then dismisses the list. The listener field
 * is read at tap time, so setOnQuickTimeCheckedListener can swap it while the list is open.
 */
package com.ralbelix.dialog;

import android.content.Context;

import com.ralbelix.R;
import com.ralbelix.util.CurrentDateUtil;

import java.util.Calendar;

public class DateRangePicker {
    private OnQuickTimeCheckedListener listener;

    public DateRangePicker(Context context, OnQuickTimeCheckedListener listener) {
        this.listener = listener;

        AlertBuilder builder = new AlertBuilder(context);
        builder.setTitle(context.getString(R.string.label_query_date));
        builder.setItems(context.getResources().getStringArray(R.array.time_quick), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int position, final String value) {

                String start = null;
                String end = null;

                // Positions map to ranges: 0 today, 1 yesterday, 2 the last week, 3 the last
                // month, 4 the current year, 5 everything since the fixed start date; 0 and 1 give
                // a single-day range.
                if (position == 0) {
                    start = CurrentDateUtil.today();
                    end = start;
                } else if (position == 1) {
                    Calendar cal = Calendar.getInstance();
                    // Adding -1 to DAY_OF_WEEK moves the calendar back one whole day, crossing
                    // into the previous week or month when needed.
                    cal.add(Calendar.DAY_OF_WEEK, -1);
                    start = CurrentDateUtil.formatCalendarDayAlt(cal);
                    end = start;
                } else if (position == 2) {
                    Calendar cal = Calendar.getInstance();
                    // Subtracting one WEEK_OF_MONTH moves back seven days, so the range covers the
                    // past week up to today.
                    cal.add(Calendar.WEEK_OF_MONTH, -1);
                    start = CurrentDateUtil.formatCalendarDayAlt(cal);
                    end = CurrentDateUtil.today();
                } else if (position == 3) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.MONTH, -1);
                    start = CurrentDateUtil.formatCalendarDayAlt(cal);
                    end = CurrentDateUtil.today();
                } else if (position == 4) {
                    Calendar cal = Calendar.getInstance();
                    // Built from the year alone, so the range starts on January 1 of the current
                    // year whatever today's month is.
                    start = cal.get(Calendar.YEAR) + "-01-01";
                    end = CurrentDateUtil.today();
                } else if (position == 5) {
                    start = "2000-01-01";
                    end = CurrentDateUtil.today();
                }

                // A position past 5 leaves both dates null, so the listener is skipped but the
                // list still closes.
                if (DateRangePicker.this.listener != null && start != null && end != null) {
                    DateRangePicker.this.listener.onQuickTimeChecked(start, end);
                }

                alertBuilder.dismiss();
            }
        });

        builder.show();
    }

    public void setOnQuickTimeCheckedListener(OnQuickTimeCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnQuickTimeCheckedListener {
        void onQuickTimeChecked(String dateFrom, String dateTo);
    }
}
