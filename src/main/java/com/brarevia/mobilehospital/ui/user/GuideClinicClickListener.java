/*
 * Back-button handler for the guide screen whose target depends on activity.cardType: "pay_record"
 * closes the screen, "paymentList" launches HomeActivity, and any other value does nothing.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.main.HomeActivity;

final class GuideClinicClickListener implements View.OnClickListener {
    final GuideClinicInfoActivity activity;

    GuideClinicClickListener(GuideClinicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // cardType must be non-null here, because equals is called on it.
                if (activity.cardType.equals("pay_record")) {
                    activity.finish();
                } else if (activity.cardType.equals("paymentList")) {
                    HomeActivity.launch(activity);
                }
                break;
        }
    }
}
