/*
 * Routes clicks on the department list screen by view id: the help text opens help tips with code
 * 1, settings opens the user center or the login screen depending on the session, and back closes
 * the screen.
 */
package com.brarevia.mobilehospital.ui.order;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class OrderDeptClickListener implements View.OnClickListener {

    final OrderDeptListActivity activity;

    OrderDeptClickListener(OrderDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Views whose ids are not listed fall through the switch and are ignored.
        switch (v.getId()) {

            case R.id.order_use_help_text:
            	UseHelpTipActivity.start(activity, 1);
                break;

            case R.id.settings:
            	// The session is checked on every click, not cached.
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
