/*
 * Routes clicks on LabActivity by view id. Back finishes it, the help text opens
 * UseHelpTipActivity, and settings opens either the user center or the login screen.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class LabClickListener implements View.OnClickListener {
    final LabActivity activity;

    LabClickListener(LabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            activity.finish();
            break;
        case R.id.record_use_help_text:
            UseHelpTipActivity.start(activity, 3);
            break;
        // The target is chosen from UserSession.isLoggedIn at click time, so a logged-out user
        // goes to UserLoginActivity instead of UserCenterActivity.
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
