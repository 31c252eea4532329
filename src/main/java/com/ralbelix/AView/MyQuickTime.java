/*
 * A row of five toggle buttons, inflated from a layout, for preset date ranges: today, yesterday,
 * the past week, the past month and the current year. Clicking one unchecks the others. If the
 * clicked button ends up checked, onClick builds start and end date strings with CurrentDateUtil
 * and Calendar and passes them, with the button's index, to the listener. setItemChecked selects a
 * preset from code through the same path, and clearChecked unchecks all of them without a
 * callback.
 */
package com.ralbelix.AView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.ralbelix.R;
import com.ralbelix.util.CurrentDateUtil;

import java.util.Calendar;

public class MyQuickTime extends FrameLayout implements View.OnClickListener {
	
	public interface OnQuickTimeCheckedListener {
		void onQuickTimeChecked(int index, String beginTime, String endTime);
	}

	private OnQuickTimeCheckedListener listener;
	/**
	 * The array order sets the index given to the listener: 0 today, 1 yesterday, 2 last week, 3
	 * last month, 4 this year.
	 */
	private ToggleButton[] buttons;
	private ToggleButton todayButton;
	private ToggleButton yesterdayButton;
	private ToggleButton lastWeekButton;
	private ToggleButton lastMonthButton;
	private ToggleButton thisYearButton;

	public MyQuickTime(Context context) {
		super(context);
		initViews(context);
	}

	public MyQuickTime(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MyQuickTime(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_quick_time, this , true);
		todayButton = (ToggleButton) findViewById(R.id.qt_today);
		yesterdayButton = (ToggleButton) findViewById(R.id.qt_yesterday);
		lastWeekButton = (ToggleButton) findViewById(R.id.qt_lastweek);
		lastMonthButton = (ToggleButton) findViewById(R.id.qt_lastmonth);
		thisYearButton = (ToggleButton) findViewById(R.id.qt_thisyear);
		buttons = new ToggleButton[]{
		todayButton,
		yesterdayButton,
		lastWeekButton,
		lastMonthButton,
		thisYearButton
		};
		// Every button shares this view as its click listener, so onClick receives all taps.
		for (int i = 0; i < buttons.length; i++) {
			ToggleButton b = buttons[i];
			b.setOnClickListener(this);
		}
	}

	public void setOnQuickTimeCheckedListener(OnQuickTimeCheckedListener l) {
		this.listener = l;
	}

	/**
	 * A ToggleButton flips its checked state before its click listener runs. Tapping a button that
	 * is already checked therefore unchecks it, and no range is reported.
	 */
	@Override
	public void onClick(View v) {
		for (int i = 0; i < buttons.length; i++) {
			if (v.getId() != buttons[i].getId()) {
				buttons[i].setChecked(false);
			}else {
				// Only a button that is now checked reports a range.
				if(buttons[i].isChecked()){
					String startDate = null;
					String endDate = null;
					switch (v.getId()){
						case R.id.qt_today:{
							startDate = CurrentDateUtil.today();
							endDate = startDate;
						}break;
						case R.id.qt_yesterday:{
							Calendar cal = Calendar.getInstance();
							// Adding -1 to DAY_OF_WEEK moves the calendar back one day, crossing
							// into the previous month when needed.
							cal.add(Calendar.DAY_OF_WEEK,-1);
							startDate = CurrentDateUtil.formatCalendarDayAlt(cal);
							endDate = startDate;
						}break;
						case R.id.qt_lastweek:{
							Calendar cal = Calendar.getInstance();
							// Adding -1 to WEEK_OF_MONTH moves back seven days. The range then
							// runs from that day to today.
							cal.add(Calendar.WEEK_OF_MONTH,-1);
							String lastweek = CurrentDateUtil.formatCalendarDayAlt(cal);
							startDate = lastweek;
							endDate = CurrentDateUtil.today();
						}break;
						case R.id.qt_lastmonth:{
							Calendar cal = Calendar.getInstance();
							cal.add(Calendar.MONTH,-1);
							String lastmonth = CurrentDateUtil.formatCalendarDayAlt(cal);
							startDate = lastmonth;
							endDate = CurrentDateUtil.today();
						}break;
						case R.id.qt_thisyear:{
							Calendar cal = Calendar.getInstance();
							// Built by hand as the year followed by -01-01, not through
							// CurrentDateUtil, so its format is fixed here.
							String thisyear = cal.get(Calendar.YEAR) + "-01-01";
							startDate = thisyear;
							endDate = CurrentDateUtil.today();
						}break;

					}
					// An id that matches no case leaves both dates null, and then no callback is
					// made.
					if (listener != null && startDate != null && endDate != null)listener.onQuickTimeChecked(i , startDate , endDate);
				}
			}
		}

	}

	/**
	 * Checking first means the shared onClick sees the button as checked, so the range is always
	 * reported, unlike a tap on an already checked button. index must be in 0..4.
	 */
	public void setItemChecked(int index) {
		buttons[index].setChecked(true);
		this.onClick(buttons[index]);
	}

	/**
	 * Unchecks every button without calling the listener. The null check covers a call before
	 * initViews has filled the array.
	 */
	public void clearChecked(){
		if (buttons!=null) {
			for (int i =0;i<buttons.length;i++){
				buttons[i].setChecked(false);
			}
		}
	}
}
