/*
 * Handles the payment screen's back and pay buttons. Pay starts only while the activity's payable
 * flag is set. The flag is cleared before the card query begins, so a further tap only shows a
 * toast against repeated clicks.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class PaymentMethodClickListener implements View.OnClickListener {
    final PaymentMethodActivity activity;

    PaymentMethodClickListener(PaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.payment_determine_pay:
                if (activity.payable) {
                    PaymentMethodActivity.markNotPayable(activity);
                    PaymentMethodActivity.queryCardInfo(activity);
                } else {
                    PaymentMethodActivity.showToast(activity, "防止重复点击");
                }
                break;
            default:
                break;
        }
    }
}
