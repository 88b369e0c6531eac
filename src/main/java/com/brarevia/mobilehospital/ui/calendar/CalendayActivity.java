/*
 * Builds a date picker whose range depends on the "type" extra. It preselects the "selectedCal"
 * date when that date falls inside the range, and returns the chosen day to the caller through
 * setResult.
 */
package com.brarevia.mobilehospital.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarevia.mobilehospital.R;
import com.squareup.timessquare.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历选择页面
 * 参数 type：1 为预约挂号，只能选可预约的日期（今天，12:30-17:30 之间为明天，到今天后第 28 天）；
 * 0 为查询，选一年前到今天。selectedCal 为当前选中的日期。
 * 选中后返回 RESULT_OK，"date" 为 yyyy-MM-dd。
 */
public class CalendayActivity extends Activity implements CalendarPickerView.OnDateSelectedListener {

	private CalendarPickerView calendarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_calendar_view);
		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);

		int type = getIntent().getIntExtra("type", 0);
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		if (type == 1) {
			// The time is turned into an hhmm integer. At 13:05, "13:05" becomes 1305, which lies
			// in [1230, 1730), so the first selectable day moves to tomorrow. At 09:40 the value
			// is 940, so today stays selectable.
			int now = Integer.valueOf(new SimpleDateFormat("HH:mm").format(new Date()).replace(":", ""));
			if (now >= 1230 && now < 1730) {
				start.add(Calendar.DATE, 1);
			}
			end.add(Calendar.DATE, 28);
		} else {
			start.add(Calendar.YEAR, -1);
		}
		// Both ends are set to midnight so the range covers whole days. end then moves one more
		// day so the 28th day after today can still be picked.
		clearTime(start);
		clearTime(end);
		// times-square 的结束日期不包含在内
		end.add(Calendar.DATE, 1);

		Date selected = null;
		String selectedCal = getIntent().getStringExtra("selectedCal");
		// Only the first ten characters are parsed as yyyy-MM-dd, so a longer value with a time
		// part still works. Shorter or unparsable values leave no preselection.
		if (selectedCal != null && selectedCal.length() >= 10) {
			try {
				selected = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedCal.substring(0, 10));
			} catch (ParseException e) {
				selected = null;
			}
		}
		// The selection is passed only when start <= selected < end; otherwise the picker opens
		// with no day selected.
		if (selected == null || selected.before(start.getTime()) || !selected.before(end.getTime())) {
			calendarView.init(start.getTime(), end.getTime());
		} else {
			calendarView.init(start.getTime(), end.getTime()).withSelectedDate(selected);
		}
		calendarView.setOnDateSelectedListener(this);
	}

	private static void clearTime(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	@Override
	public void onDateSelected(Date date) {
		Intent data = new Intent();
		data.putExtra("date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Nothing to do here, since the page closes on the first selection.
	 */
	@Override
	public void onDateUnselected(Date date) {
	}
}
