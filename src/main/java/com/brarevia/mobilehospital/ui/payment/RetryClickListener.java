/*
 * Dialog button handler that reruns the card-info query on PaymentMethodActivity; it leaves the
 * dialog as it is rather than dismissing it.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final PaymentMethodActivity activity;

    RetryClickListener(PaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PaymentMethodActivity.queryCardInfo(activity);
    }
}
