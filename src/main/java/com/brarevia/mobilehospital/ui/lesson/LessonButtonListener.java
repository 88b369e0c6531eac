/*
 * Handles the two title bar buttons of the lesson list. Settings opens the user center when the
 * session reports a logged-in user and the login screen otherwise, and back closes the activity.
 */
package com.brarevia.mobilehospital.ui.lesson;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class LessonButtonListener implements View.OnClickListener {
	final LessonListActivity activity;

	LessonButtonListener(LessonListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.settings:
			// The login state is read when the click happens, so a login made elsewhere counts
			// right away.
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
