/*
 * Handles the health screen's title bar clicks: back finishes the activity, and settings opens the
 * user center when a session is logged in, or the login screen otherwise.
 */
package com.brarevia.mobilehospital.ui.health;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class HealthActivityClickListener implements View.OnClickListener {

	final HealthActivity activity;

	HealthActivityClickListener(HealthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.settings:
				// This is checked on each click, so it reflects the current session.
				if (UserSession.isLoggedIn(activity)) {
					UserCenterActivity.start(activity);
				} else {
					UserLoginActivity.start(activity);
				}
				break;
			case R.id.back:
				activity.finish();
				break;
			default:
				break;
		}
	}
}
