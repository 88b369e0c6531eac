/*
 * Routes clicks on the appointment choice screen. Back closes it, and today's appointment checks
 * the current time slot before requesting times. Making an appointment opens the department list,
 * settings goes to the user center or to login, and the help text opens help tips with code 6.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class OrderSelectClickListener implements View.OnClickListener {

    final OrderSelectActivity activity;

    OrderSelectClickListener(OrderSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {

        case R.id.back:
            activity.finish();
            break;

        case R.id.layout_today_appointment:
            // getTimeSlot returns a slot code. Codes 1 and 3 start the times request with that
            // code, 0 shows a message asking the user to register after 12:30, and every other
            // code shows a plain cannot-register message.
            int period = OrderSelectActivity.getTimeSlot();
            if (period == 1 || period == 3) {
            	OrderSelectActivity.startTimesRequest(activity, period);
            } else if (period == 0) {
            	OrderSelectActivity.showMessage(activity, "当前时间不能挂号，请于12:30之后挂号");
            } else {
            	OrderSelectActivity.showMessage(activity, "当前时间不能挂号");
            }
            break;

        case R.id.layout_make_appointment:
            Intent intent = new Intent(activity, OrderDeptListActivity.class);
            activity.startActivity(intent);
            break;

            case R.id.settings:
            	if (UserSession.isLoggedIn(activity)) {
            		UserCenterActivity.start(activity);
            	} else {
            		UserLoginActivity.start(activity);
            	}
                break;

            case R.id.order_use_help_text:
            	UseHelpTipActivity.start(activity, 6);
                break;

        }
    }
}
