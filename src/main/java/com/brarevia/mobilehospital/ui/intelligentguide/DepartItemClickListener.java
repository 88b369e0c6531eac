/*
 * Turns a tapped department row into the activity's selected patient DeptInfo. If the row has a
 * name, the type dialog opens with it; a row without a name only shows a toast saying the
 * department cannot be registered.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brarevia.mobilehospital.bean.DeptInfo;

final class DepartItemClickListener implements AdapterView.OnItemClickListener {
	final GuideDiseaseDepartActivity activity;

	DepartItemClickListener(GuideDiseaseDepartActivity context) {
		this.activity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Each tap replaces deptInfo with a new object, so the last tapped row wins. The id comes
		// from the row's code and the display name from its intro field, not from name.
		activity.deptInfo = new com.brarevia.mobilehospital.bean.patient.DeptInfo();
		activity.deptInfo.departmentId = ((DeptInfo) activity.adapter.getItems().get(arg2)).code;
		activity.deptInfo.departmentName = ((DeptInfo) activity.adapter.getItems().get(arg2)).intro;

		if(!TextUtils.isEmpty(((DeptInfo) activity.adapter.getItems().get(arg2)).name))
			GuideDiseaseDepartActivity.showTypeDialog(activity, ((DeptInfo) activity.adapter.getItems().get(arg2)).name);
		else
			Toast.makeText(activity, "该科室不可挂号", Toast.LENGTH_SHORT).show();
	}
}
