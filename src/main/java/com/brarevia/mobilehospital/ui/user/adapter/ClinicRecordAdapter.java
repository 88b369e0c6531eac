/*
 * Builds exam record rows from BaseItemAdapter's items. Each new row inflates item_clinic_record
 * once and keeps a ClinicRecordViewHolder in its tag, and recycled rows reuse that holder.
 */
package com.brarevia.mobilehospital.ui.user.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ExamInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class ClinicRecordAdapter extends BaseItemAdapter {
	public ClinicRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClinicRecordViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.item_clinic_record, null);
			holder = new ClinicRecordViewHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			// A recycled convertView is assumed to come from this adapter, since its tag is cast
			// straight to ClinicRecordViewHolder.
			holder = (ClinicRecordViewHolder) view.getTag();
		}
		ExamInfo info = (ExamInfo) items.get(position);
		// A null item leaves a recycled row showing the texts of whatever record it held before.
		if (info != null) {
			holder.nameView.setText(info.getExamName());
			// deptView gets the report time and placeView the status, whatever the holder's field
			// comments say.
			holder.deptView.setText(info.getReportTime());
			holder.placeView.setText(info.getStatus());
		}
		return view;
	}
}
