/*
 * Decides, once the health card balance query returns, whether the card covers the bill and then
 * either pays it or tells the user it does not. The returned StatusBean is stored in the
 * activity's feeInfo and compared with the activity's billAmount, so billAmount must already hold
 * the summed bill before this runs. Network and parse failures hide the loading indicator and show
 * a short message instead of paying.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.storage.StoragePaths;

final class HealthCardBalanceCallback implements ResultCallback {
    final PaymentMethodActivity activity;

    HealthCardBalanceCallback(PaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("PaymentActivity", "onConnectFailed");
        activity.dismissLoading();
        activity.showToastRes(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object result) {
        Log.d("PaymentActivity", "onSucceed");
        if (result instanceof StatusBean) {
            activity.feeInfo = (StatusBean) result;
            if (activity.feeInfo != null && "0000".equals(activity.feeInfo.imageUrl)) {
                // the balance is compared in hundredths of the bill amount
                if (activity.feeInfo.getCode() >= activity.billAmount * 100f) {
                    PaymentMethodActivity.payBill(activity);
                } else {
                    activity.dismissLoading();
                    // With downloadEnabled set, only a short toast is shown; otherwise the
                    // activity's balance dialog appears.
                    if (StoragePaths.downloadEnabled) {
                        Toast.makeText(activity.getApplicationContext(), R.string.health_card_not_enough, Toast.LENGTH_SHORT).show();
                    } else {
                        PaymentMethodActivity.showBalanceDialog(activity);
                    }
                }
            } else {
                activity.dismissLoading();
                Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(activity.feeInfo.extra), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onComplete() {
        Log.d("PaymentActivity", "onParseFailed");
        activity.dismissLoading();
        activity.showToastRes(R.string.parse_data_failed);
    }
}
