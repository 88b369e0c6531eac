/*
 * Click handler for MessageListActivity's title bar. Back closes the activity, and settings opens
 * the user center for a logged-in session and the login screen otherwise. Other view ids are
 * ignored.
 */
package com.brarevia.mobilehospital.ui.message;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class MessageListClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    MessageListClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings:
                if (UserSession.isLoggedIn(activity)) {
                    UserCenterActivity.start(activity);
                } else {
                    UserLoginActivity.start(activity);
                }
                break;
            case R.id.back:
                // finish returns to the screen that opened the list, while the detail screen's
                // back button launches home.
                activity.finish();
                break;
            default:
                break;
        }
    }
}
