/*
 * List adapter for ultrasonic check rows. It shows each SummaryEntry's value formatted as a date
 * and its unit in the doctor field, with child views cached through ViewHolderHelper.
 */
package com.brarevia.mobilehospital.ui.check.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.summary.SummaryEntry;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;

/**
 * 
 * {超声波检查}
 * 
 */
public final class UltrasonicCheckAdapter extends BaseItemAdapter {

	public UltrasonicCheckAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.chaosheng_check_item,
					null);
		}

		TextView mDate = (TextView) ViewHolderHelper.findHolderView(convertView,
				R.id.check_date);
		TextView mDoctor = (TextView) ViewHolderHelper.findHolderView(convertView,
				R.id.check_doctor);

		SummaryEntry mSummaryEntry = (SummaryEntry) getItem(position);
		// When formatDateOnly yields a null or empty string, the raw value is shown instead, so
		// the row never loses the text it was given.
		String newDate = DateUtils.formatDateOnly(mSummaryEntry.getValue());
		if (!TextUtils.isEmpty(newDate)) {
			mDate.setText(newDate);
		} else {
			mDate.setText(mSummaryEntry.getValue());
		}
		// The unit is set with no empty check, unlike the date.
		mDoctor.setText(mSummaryEntry.getUnit());
		return convertView;
	}

}
