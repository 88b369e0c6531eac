/*
 * Dialog button listener that reopens OrderSelectCardActivity's payment-choice dialog and then
 * dismisses the dialog that was clicked.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

final class PayDialogListener implements DialogInterface.OnClickListener {
    final OrderSelectCardActivity activity;

    PayDialogListener(OrderSelectCardActivity orderSelectCardActivity) {
        this.activity = orderSelectCardActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int arg1) {
        this.activity.showPayChoiceDialog();
        dialog.dismiss();
    }
}
