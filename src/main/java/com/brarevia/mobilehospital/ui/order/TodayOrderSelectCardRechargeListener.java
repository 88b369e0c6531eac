/*
 * On any dialog button, opens UserCardRechargeActivity with the selected card as the
 * "cardItemInfo" extra, then dismisses the dialog.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class TodayOrderSelectCardRechargeListener implements
        android.content.DialogInterface.OnClickListener {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardRechargeListener(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent(activity,
                UserCardRechargeActivity.class);
        intent.putExtra("cardItemInfo", activity.selectedCard);
        // Its result returns to the activity's onActivityResult under request code 1.
        activity.startActivityForResult(intent, 1);
        dialog.dismiss();
    }
}
