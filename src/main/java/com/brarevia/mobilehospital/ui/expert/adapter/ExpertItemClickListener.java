/*
 * Opens ExpertDetialActivity for the expert button that was clicked, passing the KeyValueBean from
 * the button's tag as the "expert" extra.
 */
package com.brarevia.mobilehospital.ui.expert.adapter;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.ui.expert.ExpertDetialActivity;

final class ExpertItemClickListener implements View.OnClickListener {
	final ExpertDepartmentAdapter adapter;

	ExpertItemClickListener(ExpertDepartmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, ExpertDetialActivity.class);
		// The tag was set in ExpertDepartmentAdapter.getView, and a non-null tag of another type
		// fails this cast.
		intent.putExtra("expert", (KeyValueBean) view.getTag());
		adapter.activity.startActivity(intent);
	}
}
