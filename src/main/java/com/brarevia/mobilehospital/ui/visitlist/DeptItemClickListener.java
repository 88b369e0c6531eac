/*
 * Handles a tap on a department row of ExpertDeptListActivity. It stores the tapped DeptInfo back
 * on the activity, reuses the activity's own launch intent to carry the order type, the department
 * and the saved user info, and opens ExpertVisitListVersion2Activity with that intent.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.component.UserSession;

final class DeptItemClickListener implements AdapterView.OnItemClickListener {

	final ExpertDeptListActivity activity;
	
	DeptItemClickListener(ExpertDeptListActivity activity) {
		this.activity = activity;
	}
	
	public final void onItemClick(AdapterView parent, View view, int position, long arg3) {
		// position indexes the adapter's current items. After a search these are the filtered list
		// set by DeptListHandler, so the department stored is the one on screen.
		activity.deptInfo = (DeptInfo) activity.deptAdapter.getItem(position);
        Intent intent = activity.getIntent();
        // ExpertVisitListVersion2Activity reads "zj" back and passes it on to its fragment as the
        // reservation class parameter.
        intent.putExtra("orderType", "zj");
        intent.putExtra("deptInfo", activity.deptInfo);
        intent.putExtra("userInfo", UserSession.loadUserInfo(activity));
        intent.setClass(activity, ExpertVisitListVersion2Activity.class);
        activity.startActivity(intent);
	}
}
