/*
 * Handles the three buttons of the card choice dialog on OrderSelectCardActivity. Every button
 * closes the dialog first. The first two then open BindFamilyCardNewActivity, with "haveCard" true
 * for the first and false for the second, and "isFamily" false for both.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.user.BindFamilyCardNewActivity;

final class OrderSelectCardClickListener implements android.view.View.OnClickListener {

    final OrderSelectCardActivity activity;

    OrderSelectCardClickListener(final OrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.btn_first:
            // The dialog is closed before the bind screen starts, the same first step as cancel,
            // so every button leaves it closed.
            activity.dismissCardChoiceDialog();

            final Intent intentHaveCard = new Intent(activity,
                    BindFamilyCardNewActivity.class);
            intentHaveCard.putExtra("haveCard", true);
            intentHaveCard.putExtra("isFamily", false);

            activity.startActivity(intentHaveCard);
            break;
        case R.id.btn_second:
            activity.dismissCardChoiceDialog();

            final Intent intentNoCard = new Intent(activity,
                    BindFamilyCardNewActivity.class);
            intentNoCard.putExtra("haveCard", false);
            intentNoCard.putExtra("isFamily", false);
            activity.startActivity(intentNoCard);
            break;
        case R.id.btn_cancel:
            activity.dismissCardChoiceDialog();
            break;

        default:
            break;
        }
    }

}
