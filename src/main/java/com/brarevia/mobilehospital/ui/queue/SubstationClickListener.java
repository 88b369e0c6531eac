/*
 * Handles the title-bar buttons of SubstationListActivity. Back closes the activity. Settings
 * opens the user center for a logged-in user, or the login screen otherwise.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class SubstationClickListener implements View.OnClickListener {

    final SubstationListActivity activity;

    SubstationClickListener(SubstationListActivity substationlistactivity) {
        super();
        this.activity = substationlistactivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                this.activity.finish();
                break;
            }
            case R.id.settings: {

                // The session is checked on each tap rather than cached, so a login or logout done
                // elsewhere takes effect on the next tap.
                if (!UserSession.isLoggedIn(this.activity)) {
                    UserLoginActivity.start(this.activity);
                } else {
                    UserCenterActivity.start(this.activity);
                }
                break;
            }
        }
    }
}
