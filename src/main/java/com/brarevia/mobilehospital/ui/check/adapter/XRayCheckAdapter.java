/*
 * List adapter for X-ray check rows. It shows each HistoryNote's title as the check number and its
 * body as the date; XRayRecordComparator parses the same body text when it sorts the list.
 */
package com.brarevia.mobilehospital.ui.check.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.history.HistoryNote;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 
 * {X光检查项}
 * 
 */
public final class XRayCheckAdapter extends BaseItemAdapter {

	public XRayCheckAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.xray_check_item, null);
		}

		TextView mNumber = (TextView) ViewHolderHelper.findHolderView(convertView, R.id.check_number);
		TextView mDate = (TextView) ViewHolderHelper.findHolderView(convertView, R.id.check_date);

		// Every item must be a HistoryNote. The body is shown exactly as it is, without any date
		// formatting.
		HistoryNote mHistoryNote = (HistoryNote) getItem(position);
		mNumber.setText(mHistoryNote.getTitle());
		mDate.setText(mHistoryNote.getBody());
		return convertView;
	}

}
