/*
 * Positive-button listener of the card balance dialog: it pays the registration when the card
 * balance covers the doctor's fee, otherwise it warns and reopens the payment choices, and it
 * dismisses the dialog in both cases.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;
import android.widget.Toast;

final class CardBalanceConfirmListener implements DialogInterface.OnClickListener {
    final OrderSelectCardActivity activity;

    CardBalanceConfirmListener(OrderSelectCardActivity orderSelectCardActivity) {
        this.activity = orderSelectCardActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int arg1) {
        // getCode() is read in hundredths, so 1000 gives 10.0; a fee of "12.5" takes the shortage
        // branch, while "10" is enough because equality passes.
        if (Float.valueOf(this.activity.doctor.fee).floatValue() > this.activity.cardBalance.getCode() / 100.0f) {
            Toast.makeText(this.activity, "健康卡余额不足", Toast.LENGTH_SHORT).show();
            this.activity.showPayChoiceDialog();
        } else {
            this.activity.submitRegistration();
        }
        dialog.dismiss();
    }
}
