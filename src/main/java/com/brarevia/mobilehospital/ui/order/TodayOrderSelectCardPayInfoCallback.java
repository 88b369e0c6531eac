/*
 * Handles the card balance query for TodayOrderSelectCardActivity. A StatusBean is stored in
 * account. Status "0000" dismisses the progress and opens the pay confirm dialog, while any other
 * status toasts the mapped error for extra. onFailure and onComplete dismiss the progress and show
 * fixed string toasts.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class TodayOrderSelectCardPayInfoCallback implements ResultCallback {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardPayInfoCallback(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        Log.d("TodayOrderSelectCardActivity", "onSucceed");

        // A result of any other type is ignored and leaves the progress indicator showing.
        if (data instanceof StatusBean) {
            // TodayOrderSelectCardBalanceDialogListener later reads this as the balance,
            // account.getCode() divided by 100, to compare with the fee.
            activity.account = (StatusBean) data;

            if (activity.account != null
                    && "0000".equals(activity.account.status)) {
                activity.dismissProgress();
                TodayOrderSelectCardActivity.showPayConfirmDialog(activity);
            } else {
                activity.dismissProgress();
                Toast.makeText(
                        activity.getApplicationContext(),
                        ErrorMessages.getErrorMessage(activity.account.extra),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure() {
        Log.d("TodayOrderSelectCardActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d("TodayOrderSelectCardActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.parse_data_failed);
    }
}
