/*
 * Handles taps on the disease list screen's header. Back finishes the activity, and settings
 * routes to the user center when UserSession reports a login, or to the login screen otherwise.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class DiseaseListClickListener implements View.OnClickListener {
    /**
     * The list screen that owns this listener; it is also the context for the screens opened from
     * settings.
     */
    final DiseaseListActivity activity;

    DiseaseListClickListener(DiseaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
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
            // Other view ids are ignored, so attaching this listener to more views changes nothing
            // for them.
            default:
                break;
        }
    }
}
