/*
 * Dialog button handler that closes the dialog it belongs to and takes no other action.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final PaymentMethodActivity activity;

    DismissClickListener(PaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
