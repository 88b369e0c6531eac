/*
 * Serves the back and settings buttons of the disease category page: back finishes the activity,
 * and settings sends a logged-in user to the user center and anyone else to the login screen.
 */
package com.brarevia.mobilehospital.ui.lesson.disease;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class DiseaseCategoryClickListener implements View.OnClickListener {
    final DiseaseCategoryListActivity activity;

    DiseaseCategoryClickListener(DiseaseCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            activity.finish();
            break;
        case R.id.settings:
            // The session is checked again at every tap rather than cached, so the target page
            // follows the current login state.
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
