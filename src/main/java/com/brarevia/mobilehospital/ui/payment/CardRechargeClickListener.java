/*
 * Dialog button handler that sends the user from the payment-method screen to the card-recharge
 * screen, handing over the activity's current cardInfo under the key "cardItemInfo".
 */
package com.brarevia.mobilehospital.ui.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class CardRechargeClickListener implements DialogInterface.OnClickListener {

    final PaymentMethodActivity activity;

    CardRechargeClickListener(PaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, UserCardRechargeActivity.class);
        intent.putExtra("cardItemInfo",
                activity.cardInfo);
        // The recharge screen's outcome comes back to the activity's result handler under request
        // code 1; the dialog is closed only after the launch.
        activity.startActivityForResult(intent,
                1);
        dialog.dismiss();
    }
}
