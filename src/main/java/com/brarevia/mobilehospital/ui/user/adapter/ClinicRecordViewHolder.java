/*
 * Holds the three text views of an item_clinic_record row, looked up once so that
 * ClinicRecordAdapter can reuse them when a row is recycled.
 */
package com.brarevia.mobilehospital.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

final class ClinicRecordViewHolder {
	/**
	 * 就诊者姓名
	 */
	TextView nameView;
	
	/**
	 * 就诊科室
	 */
	TextView deptView;
	
	/**
	 * 就诊地点
	 */
	TextView placeView;
	
	public ClinicRecordViewHolder(View view){
		nameView = (TextView) view.findViewById(R.id.tv_clinic_record_name);
		deptView = (TextView) view.findViewById(R.id.tv_clinic_record_dept);
		placeView = (TextView) view.findViewById(R.id.tv_clinic_record_place);
	}
	
}
