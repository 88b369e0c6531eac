/*
 * On any dialog button, compares the fee with the card balance, then either shows the recharge
 * path or submits the registration, and finally dismisses the dialog.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;
import android.widget.Toast;

final class TodayOrderSelectCardBalanceDialogListener implements
        android.content.DialogInterface.OnClickListener {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardBalanceDialogListener(
            final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Float.valueOf throws if getAddress() is not numeric text.
        if (Float.valueOf(activity.doctorInfo.getAddress()) > activity.account
                .getCode() / 100.0F) {
            // The balance is getCode() divided by 100.0F. A code of 2550 gives 25.5, so a fee text
            // of "30" lands here. A fee equal to the balance submits instead.
            Toast.makeText(activity, "健康卡余额不足", Toast.LENGTH_SHORT).show();
            TodayOrderSelectCardActivity.showRechargeDialog(activity);
        } else {
            TodayOrderSelectCardActivity.submitRegister(activity);
        }
        dialog.dismiss();
    }
}
