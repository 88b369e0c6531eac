/*
 * Dispatches clicks on the calorie input screen by view id. Back finishes the activity. Settings
 * opens the user center or the login screen, depending on whether UserSession reports a logged-in
 * session. The start button calls the activity's calculateBmr, which does all the validation and
 * navigation.
 */
package com.brarevia.mobilehospital.ui.health.selftesttools;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class BMRTestClickListener implements View.OnClickListener {

	final BMRTestInputActivity activity;

	BMRTestClickListener(BMRTestInputActivity activity) {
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
		case R.id.start_test_calorie:
			activity.calculateBmr();
			break;
		default:
			break;
		}

	}

}
