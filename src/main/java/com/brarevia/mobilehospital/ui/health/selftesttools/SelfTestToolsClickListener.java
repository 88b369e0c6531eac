/*
 * Handles taps on the self-test menu. Back finishes the activity. Settings opens the user center
 * or the login screen, depending on UserSession. The three test entries all open the explanation
 * screen for the tapped test.
 */
package com.brarevia.mobilehospital.ui.health.selftesttools;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class SelfTestToolsClickListener implements View.OnClickListener {

	final SelfTestToolsActivity activity;

	SelfTestToolsClickListener(SelfTestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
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
		case R.id.bmi_test:
		case R.id.blood_type_test:
		case R.id.calorie_test:
			// Passes the tapped view's own id as the test type; TestToolsExplainActivity compares
			// it against these same three ids.
			TestToolsExplainActivity.start(activity, view.getId());
			break;
		default:
			break;
		}

	}

}
