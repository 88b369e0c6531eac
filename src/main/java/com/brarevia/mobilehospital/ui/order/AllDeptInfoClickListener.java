/*
 * Routes taps on the department list screen by view id. Back closes the screen, and settings opens
 * the user center or the login screen depending on whether a session is logged in. The help text
 * opens the help-tip screen, and other ids are ignored.
 */
package com.brarevia.mobilehospital.ui.order;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class AllDeptInfoClickListener implements View.OnClickListener {

    final AllDeptInfoListActivity activity;

    AllDeptInfoClickListener(final AllDeptInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.back:
            activity.finish();
            break;
        case R.id.settings:
            // Checked on every tap, so a login or logout since the screen opened takes effect at
            // once.
            if (UserSession.isLoggedIn(activity)) {
                UserCenterActivity.start(activity);
            } else {
                UserLoginActivity.start(activity);
            }
            break;
        case R.id.order_use_help_text:
            UseHelpTipActivity.start(activity, 7);
            break;
        default:
            break;
        }
    }

}
