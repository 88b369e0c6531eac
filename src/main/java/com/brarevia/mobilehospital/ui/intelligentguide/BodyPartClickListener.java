/*
 * Routes header clicks for GuideBodyPartActivity. Back closes only this activity. Settings opens
 * the user center when a session exists and the login screen otherwise.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class BodyPartClickListener implements View.OnClickListener {
    final GuideBodyPartActivity activity;

    BodyPartClickListener(GuideBodyPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.settings:
                // The return skips the login start, so only one screen is launched. Any other view
                // id falls through and is ignored.
                if (UserSession.isLoggedIn(activity)) {
                    UserCenterActivity.start(activity);
                    return;
                }
                UserLoginActivity.start(activity);
                break;
            default:
                break;
        }
    }
}
