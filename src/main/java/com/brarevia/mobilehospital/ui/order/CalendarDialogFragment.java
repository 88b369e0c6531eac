/*
 * Dialog fragment that shows a CalendarPickerView limited to a date range taken from its
 * arguments, and hands date selections to CalendarDateListener. The host activity must implement
 * ResultCallback; this is checked in onAttach, and the reference is released in onDetach.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.callback.ResultCallback;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历控件对话框
 * 
 *
 */

public class CalendarDialogFragment extends DialogFragment {
	
	ResultCallback callback;
	
	OnDateSelectedListener dateSelectedListener = new CalendarDateListener(this);
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching to an activity that does not implement ResultCallback fails at once with
		// IllegalStateException.
		if(!(getActivity() instanceof ResultCallback)) {
			throw new IllegalStateException("Activity must implements FragmentCallback!");
		}

		callback = (ResultCallback)getActivity();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Date startDate;
		Date endDate;
		// A startdate or enddate argument of another type is logged and then treated as missing.
		try {
			startDate = (Date)getArguments().getSerializable("startdate");
		} catch (ClassCastException e) {
			e.printStackTrace();
			startDate = null;
		}
		
		try {
			endDate = (Date)getArguments().getSerializable("enddate");
		} catch (ClassCastException e) {
			e.printStackTrace();
			endDate = null;
		}
		CalendarPickerView calendarView = (CalendarPickerView) inflater.inflate(
				R.layout.fragment_calendar_view, container, false);
		// A missing bound defaults to one month before or after now; with neither argument, the
		// picker spans about two months centred on today.
		if(startDate == null) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, -1);
			startDate = calendar.getTime();
		}
		if(endDate == null) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, 1);
			endDate = calendar.getTime();
		}
        calendarView.init(startDate, endDate);	//初始化控件显示时间范围
        calendarView.setOnInvalidDateSelectedListener(null);
        calendarView.setOnDateSelectedListener(dateSelectedListener);
		
		return calendarView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the reference keeps the fragment from holding on to an activity it is no longer
		// attached to.
		callback = null;
	}
	
	
}
