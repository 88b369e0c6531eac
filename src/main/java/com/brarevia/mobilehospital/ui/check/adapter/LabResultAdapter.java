/*
 * List adapter for lab result rows. Each Visit item supplies a name from its id field and a result
 * from its patientName field, which is passed through DateUtils.formatDateTime. Null or empty
 * values show as a dash. Inflated rows keep a LabResultHolder in their tag.
 */
package com.brarevia.mobilehospital.ui.check.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.Visit;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;

/**
 * 
 * {实验室结果}
 * 
 */
public final class LabResultAdapter extends BaseItemAdapter {

	public LabResultAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LabResultHolder mHolder;
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.lab_result_item, null);
			mHolder = new LabResultHolder();
			mHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			mHolder.resultView = (TextView) convertView
					.findViewById(R.id.result);
			convertView.setTag(mHolder);
		} else {
			mHolder = (LabResultHolder) convertView.getTag();
		}
		Visit visit = (Visit) items.get(position);
		// Null and the empty string are both treated as missing here.
		if (visit.id == null || visit.id.equals("")) {
			mHolder.nameView.setText("-");
		} else {
			mHolder.nameView.setText(visit.id);
		}
		if (visit.patientName == null || visit.patientName.equals("")) {
			mHolder.resultView.setText("-");
		} else {
			// Only non-empty values reach formatDateTime; missing ones take the dash branch
			// instead.
			mHolder.resultView.setText(DateUtils.formatDateTime(visit.patientName));
		}
		return convertView;
	}

}
