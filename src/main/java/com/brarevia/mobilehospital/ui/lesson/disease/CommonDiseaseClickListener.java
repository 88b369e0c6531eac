/*
 * Handles the title-bar buttons of the common disease list: back closes the page, and settings
 * opens the user center when a session is logged in, or the login page otherwise.
 */
package com.brarevia.mobilehospital.ui.lesson.disease;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class CommonDiseaseClickListener implements View.OnClickListener {
    final CommonDiseaseListActivity activity;

    CommonDiseaseClickListener(CommonDiseaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            activity.finish();
            break;
        case R.id.settings:
            // The login state is checked on each tap, so a login made elsewhere takes effect the
            // next time settings is pressed.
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
