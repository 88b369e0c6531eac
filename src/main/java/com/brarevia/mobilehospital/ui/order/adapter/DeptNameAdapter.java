/*
 * Fills the tv_dept_name text of an order_dept_list_item row with the getSex() value of each
 * PatientInfo item.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.PatientInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 科室适配器
 **/
public final class DeptNameAdapter extends BaseItemAdapter {

	public DeptNameAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (null == view) {
			view = activity.getLayoutInflater().inflate(R.layout.order_dept_list_item, null);
		}
		// Items must be PatientInfo. No holder caches the text view, so it is found again on each
		// call.
		TextView name = (TextView) view.findViewById(R.id.tv_dept_name);
		name.setText(((PatientInfo)getItem(position)).getSex());
		return view;
	}
}
