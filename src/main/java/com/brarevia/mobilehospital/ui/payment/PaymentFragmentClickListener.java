/*
 * Click handler for PaymentFragmentActivity's title bar. The settings button opens the user center
 * when a login is stored and the login screen otherwise, and back finishes the activity. Clicks on
 * any other view id are ignored.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class PaymentFragmentClickListener implements View.OnClickListener {

    final PaymentFragmentActivity activity;

    PaymentFragmentClickListener(PaymentFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.settings:
            // The login state is read on each click, not kept from screen creation.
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
