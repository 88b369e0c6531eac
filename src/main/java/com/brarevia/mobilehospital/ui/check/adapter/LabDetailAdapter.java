/*
 * List adapter for lab detail rows that fills three text fields from each Doctor item: name, title
 * and phone, each shown as a dash when empty. When a title exists, a department of "H" or "L", in
 * either case, adds a right-hand drawable next to it. Each row keeps a LabDetailHolder in its tag
 * to avoid repeated lookups.
 */
package com.brarevia.mobilehospital.ui.check.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.Doctor;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 
 * {实验室检查}
 * 
 */
public final class LabDetailAdapter extends BaseItemAdapter {

	public LabDetailAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LabDetailHolder mHolder;
		if (null == convertView) {
			mHolder = new LabDetailHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.lab_detail_list_item, null);
			mHolder.nameView = (TextView) convertView
					.findViewById(R.id.item_name);
			mHolder.detailView = (TextView) convertView
					.findViewById(R.id.item_detail);
			mHolder.rangeView = (TextView) convertView
					.findViewById(R.id.item_range);
			// The holder takes the tag, so these rows must never go through ViewHolderHelper,
			// which expects a SparseArray there.
			convertView.setTag(mHolder);
		} else {
			mHolder = (LabDetailHolder) convertView.getTag();
		}
		// Reads items directly rather than through getItem, so every entry must be a Doctor.
		Doctor mDoctor = (Doctor) items.get(position);
		if (TextUtils.isEmpty(mDoctor.name)) {
			mHolder.nameView.setText("-");
		} else {
			mHolder.nameView.setText(mDoctor.name);
		}
		// The drawables are cleared first because a recycled row may still carry the icon of the
		// item it showed before.
		mHolder.detailView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);
		if (TextUtils.isEmpty(mDoctor.title)) {
			mHolder.detailView.setText("-");
		} else {
			mHolder.detailView.setText(mDoctor.title);
			// An icon is set only when a title exists. Any department other than H or L keeps the
			// cleared state from above.
			if (!TextUtils.isEmpty(mDoctor.department)
					&& "H".equalsIgnoreCase(mDoctor.department)) {
				mHolder.detailView.setCompoundDrawablesWithIntrinsicBounds(
						null, null, activity.getResources().getDrawable(
								R.drawable.height), null);
			} else if (!TextUtils.isEmpty(mDoctor.department)
					&& "L".equalsIgnoreCase(mDoctor.department)) {
				mHolder.detailView.setCompoundDrawablesWithIntrinsicBounds(
						null, null, activity.getResources().getDrawable(
								R.drawable.lower), null);
			}
		}
		if (TextUtils.isEmpty(mDoctor.phone)) {
			mHolder.rangeView.setText("-");
		} else {
			mHolder.rangeView.setText(mDoctor.phone);
		}
		return convertView;
	}

}
