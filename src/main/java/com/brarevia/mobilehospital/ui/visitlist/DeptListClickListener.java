/*
 * Routes the header controls of ExpertDeptListActivity. Back closes the activity. Settings opens
 * the user centre when a session is logged in and the login screen otherwise. The help text opens
 * UseHelpTipActivity with argument 1.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class DeptListClickListener implements View.OnClickListener {

	final ExpertDeptListActivity activity;
	
	DeptListClickListener(ExpertDeptListActivity activity) {
		this.activity = activity;
	}
	
	
	public final void onClick(View view) {
		// A view id not listed here falls through the switch and nothing happens.
		switch (view.getId()) {
			case R.id.back:
				activity.finish();
				break;
			case R.id.settings:
				if (UserSession.isLoggedIn(activity)) {
					UserCenterActivity.start(activity);
				} else {
					UserLoginActivity.start(activity);
				}
				break;
			case R.id.order_use_help_text:
				UseHelpTipActivity.start(activity, 1);
				break;
		}
	}
}
