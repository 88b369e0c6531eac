/*
 * Handles the three buttons of the card choice dialog on TodayOrderSelectCardActivity, and every
 * button closes the dialog through dismissCardDialog. The first then opens
 * BindFamilyCardNewActivity with "haveCard" true, and the second with "haveCard" false. Both set
 * "isFamily" false, and other ids do nothing.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.user.BindFamilyCardNewActivity;

final class TodayOrderSelectCardClickListener implements
        android.view.View.OnClickListener {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardClickListener(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.btn_first:
            TodayOrderSelectCardActivity.dismissCardDialog(activity);

            final Intent intentHaveCard = new Intent(activity,
                    BindFamilyCardNewActivity.class);
            intentHaveCard.putExtra("haveCard", true);
            intentHaveCard.putExtra("isFamily", false);

            // Started with startActivity rather than for a result, so this screen receives nothing
            // back from the bind screen.
            activity.startActivity(intentHaveCard);
            break;
        case R.id.btn_second:
            TodayOrderSelectCardActivity.dismissCardDialog(activity);

            final Intent intentNoCard = new Intent(activity,
                    BindFamilyCardNewActivity.class);
            intentNoCard.putExtra("haveCard", false);
            intentNoCard.putExtra("isFamily", false);
            activity.startActivity(intentNoCard);
            break;
        case R.id.btn_cancel:
            TodayOrderSelectCardActivity.dismissCardDialog(activity);
            break;

        default:
            break;
        }

    }

}
