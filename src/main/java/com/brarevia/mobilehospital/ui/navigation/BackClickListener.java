/*
 * Handles clicks on the plane navigation screen's title bar: the back view finishes the activity,
 * and the settings view opens the user center when a session is logged in, or the login screen
 * otherwise; any other view id is ignored.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class BackClickListener implements View.OnClickListener {

	final PlaneNavigationActivity activity;

	BackClickListener(PlaneNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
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
        default:
            break;
        }
	}
}
