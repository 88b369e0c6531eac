/*
 * Routes clicks on the order result screen by view id: OK goes to the home screen, settings opens
 * the user center when logged in and the login screen otherwise, and back closes the screen.
 */
package com.brarevia.mobilehospital.ui.order;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.main.HomeActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class OrderDetailResultClickListener implements View.OnClickListener {

    final OrderDetailResultActivity activity;

    OrderDetailResultClickListener(OrderDetailResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Other ids fall through and do nothing.
        switch (v.getId()) {

            case R.id.btn_ok:
            	HomeActivity.launch(activity);
                break;

            case R.id.settings:
            	// The session is queried on each click rather than read from a stored flag.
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
