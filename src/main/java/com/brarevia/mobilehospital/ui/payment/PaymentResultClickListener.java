/*
 * Click handler for the payment-method result screen. OK goes to the home screen, and back
 * finishes the result activity. The settings button leads to the user center when a login is
 * stored and to the login screen otherwise. Other view ids are ignored.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.main.HomeActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class PaymentResultClickListener implements View.OnClickListener {

    final PaymentMethodResultActivity activity;

    PaymentResultClickListener(PaymentMethodResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_ok:
            HomeActivity.launch(activity);
            break;
        case R.id.settings:
            // Login state is checked at click time, so an ended session leads to the login screen.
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
