/*
 * Click handler for the deposit result screen. OK returns to the home screen, and back closes the
 * result screen. The settings button opens the user center when a login is stored and the login
 * screen otherwise. Views with other ids are ignored.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.main.HomeActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class DepositAmountResultClickListener implements View.OnClickListener {

    final DepositAmountResultActivity activity;

    DepositAmountResultClickListener(
            DepositAmountResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_ok:
            HomeActivity.launch(activity);
            break;
        case R.id.settings:
            // Login state is checked on each click, so a session that ended meanwhile leads to the
            // login screen.
            if (UserSession.isLoggedIn(activity)) {
                UserCenterActivity.start(activity);
            } else {
                UserLoginActivity.start(activity);
            }
            break;
        case R.id.back:
            activity.finish();
            break;
        }
    }
}
