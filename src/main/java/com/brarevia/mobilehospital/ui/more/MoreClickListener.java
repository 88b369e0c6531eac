/*
 * Dispatches taps from MoreActivity by view id. The password and phone rows need a logged-in
 * session, the info rows open their screens, and the update row shows a checking Toast and asks
 * UpdateService to check. Back finishes the activity. Ids without a case, such as the share row,
 * do nothing.
 */
package com.brarevia.mobilehospital.ui.more;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.service.UpdateService;
import com.brarevia.mobilehospital.ui.user.UserChangePhoneActivity;
import com.brarevia.mobilehospital.ui.user.UserChangePsdActivity;

final class MoreClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.layout_change_psw:
			// Without a session, only a short login prompt toast appears and no screen opens.
			if (UserSession.isLoggedIn(activity)) {
				Intent intent = new Intent(activity,
						UserChangePsdActivity.class);
				// Request code 1001 marks the password change, distinct from the 1002 used for the
				// phone change below.
				activity.startActivityForResult(intent, 1001);
			} else {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout_change_phone:
			if (UserSession.isLoggedIn(activity)) {
				Intent intent = new Intent(activity,
						UserChangePhoneActivity.class);
				activity.startActivityForResult(intent, 1002);
			} else {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout_about_law: {
			Intent intent = new Intent(activity, LegalNoticeActivity.class);
			activity.startActivity(intent);
			break;
		}
		case R.id.layout_about_us: {
			Intent intent = new Intent(activity, AboutUsActivity.class);
			activity.startActivity(intent);
			break;
		}
		case R.id.layout_normal_question: {
			Intent intent = new Intent(activity, NormalQuestionActivity.class);
			activity.startActivity(intent);
			break;
		}
		case R.id.layout_soft_update: {
			// The Toast is made once with the application context and kept on the activity, so
			// repeated taps show the same Toast again.
			if (null == activity.checkingToast) {
				activity.checkingToast = Toast.makeText(
						activity.getApplicationContext(),
						R.string.new_version_checking, Toast.LENGTH_SHORT);
			}
			activity.checkingToast.show();
			UpdateService.checkUpdate(activity.getApplicationContext());
			break;
		}
		case R.id.layout_problem: {
			Intent intent = new Intent(activity, FeedbackActivity.class);
			activity.startActivity(intent);
			break;
		}
		case R.id.back:
			activity.finish();
			break;
		}
	}
}
