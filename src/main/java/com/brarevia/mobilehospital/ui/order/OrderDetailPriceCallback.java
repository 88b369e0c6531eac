package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * Checks the card balance and chooses between submitting the payment and the balance-short dialog.
 */
final class OrderDetailPriceCallback implements ResultCallback {

	final OrderDetailActivity activity;

    OrderDetailPriceCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("MessageDetailActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object pData) {
        Log.d("MessageDetailActivity", "onSucceed");
        if (pData instanceof StatusBean) {
            activity.balanceInfo = (StatusBean) pData;
            // "0000" is the success status for this response.
            if (activity.balanceInfo != null && "0000".equals(activity.balanceInfo.status)) {
                activity.dismissProgress();
                // The balance code is read in hundredths and compared as a float: code 2550 gives
                // 25.5, so a price of "30" shows the balance-short dialog and a price of "20" submits the payment.
                if (Float.valueOf(activity.doctorInfo.fee) > activity.balanceInfo.getCode() / 100.0f) {
                	OrderDetailActivity.showBalanceShortDialog(activity);
                } else {
                	OrderDetailActivity.submitRegisterPayment(activity);
                }
            } else {
                activity.dismissProgress();
                // A non-success status shows the mapped server error message.
                Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(activity.balanceInfo.extra), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onComplete() {
        Log.d("MessageDetailActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.parse_data_failed);
    }
}
