/*
 * Handles header clicks for GuideDiseaseDepartActivity. Back is handed to ActivityManager with a
 * group key instead of finishing only this screen. Settings opens the user center or the login
 * screen.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.ActivityManager;

final class DepartClickListener implements View.OnClickListener {
    final GuideDiseaseDepartActivity activity;

    DepartClickListener(GuideDiseaseDepartActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The "guide" key is passed to finishActivities, and finish() is never called on
                // this activity directly.
                ActivityManager.getInstance().finishActivities("guide");
                break;
            case R.id.settings:
                // A logged-in user gets the user center. The return stops the login screen from
                // also opening.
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
