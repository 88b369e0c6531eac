/*
 * Handles the card balance query for OrderSelectCardActivity. A StatusBean is stored in
 * cardBalance. Status "0000" dismisses the progress and calls submitRegistration, while any other
 * status dismisses it and toasts the mapped error for extra. onFailure and onComplete dismiss the
 * progress and show fixed string toasts.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class OrderSelectCardPayInfoCallback implements ResultCallback {

    final OrderSelectCardActivity activity;

    OrderSelectCardPayInfoCallback(final OrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        Log.d("OrderSelectCardActivity", "onSucceed");

        // A result of any other type is ignored and leaves the progress indicator showing.
        if (data instanceof StatusBean) {

            // Stored even for a failing status, so cardBalance always holds the latest StatusBean
            // received.
            activity.cardBalance = (StatusBean) data;

            if (activity.cardBalance != null
                    && "0000".equals(activity.cardBalance.status)) {
                activity.dismissProgress();
                activity.submitRegistration();
            } else {
                activity.dismissProgress();
                Toast.makeText(
                        activity.getApplicationContext(),
                        ErrorMessages.getErrorMessage(activity.cardBalance.extra),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure() {
        Log.d("OrderSelectCardActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d("OrderSelectCardActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToast(R.string.parse_data_failed);
    }
}
