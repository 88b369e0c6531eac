/*
 * Shows each DeptInfo item's departmentName in an order_dept_list_item row.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 科室适配器
 **/
public final class DeptFieldAdapter extends BaseItemAdapter {

	public DeptFieldAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (null == view) {
			view = activity.getLayoutInflater().inflate(R.layout.order_dept_list_item, null);
		}
		// Items must be DeptInfo. No holder is kept, so the name view is looked up again on every
		// call, even for recycled rows.
		TextView name = (TextView) view.findViewById(R.id.tv_dept_name);
		name.setText(((DeptInfo)getItem(position)).departmentName);
		return view;
	}
}
