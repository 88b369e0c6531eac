/*
 * List adapter that shows each DetailEntry item as one row, with its label in the department field
 * and its text in the date field.
 */
package com.brarevia.mobilehospital.ui.check.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.detail.DetailEntry;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 
 * {心电检查详情}
 * 
 */
public final class ECGCheckAdapter extends BaseItemAdapter {

	public ECGCheckAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. ViewHolderHelper caches the child lookups in the
		// row's tag, so findViewById runs once per child per row.
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.xindian_check_item, null);
		}
		TextView mDepart = (TextView) ViewHolderHelper.findHolderView(convertView, R.id.item_depart);
		TextView mDate = (TextView) ViewHolderHelper.findHolderView(convertView, R.id.item_date);
		
		// getItem is cast to DetailEntry, so every item given to this adapter must be a
		// DetailEntry.
		DetailEntry mDetailEntry = (DetailEntry)getItem(position);
		mDepart.setText(mDetailEntry.getLabel());
		mDate.setText(mDetailEntry.getText());
		return convertView;
	}

}
