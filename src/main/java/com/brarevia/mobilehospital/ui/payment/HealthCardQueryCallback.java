/*
 * Handles the health card lookup that starts a payment and, for a usable card, hands control on to
 * the balance query. The result is stored in the activity's idInfo. An imageUrl of "1" counts as
 * success, but a blank name is treated as "card does not exist" and the activity closes.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class HealthCardQueryCallback implements ResultCallback {

    final PaymentMethodActivity activity;

    HealthCardQueryCallback(PaymentMethodActivity activity) {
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
        activity.idInfo = (CardInfo) result;
        if ("1".equals(activity.idInfo.imageUrl)) {
            if (TextUtils.isEmpty(activity.idInfo.getName())) {
                activity.dismissLoading();
                PaymentMethodActivity.showToast(activity, "健康卡不存在");
                // Closing here ends the payment screen, since there is no card whose balance could
                // be queried.
                activity.finish();
            } else {
                PaymentMethodActivity.queryCardBalance(activity);
            }
        } else {
            // Any imageUrl other than "1" shows the message ErrorMessages maps from extra.
            activity.dismissLoading();
            Toast.makeText(activity, ErrorMessages.getErrorMessage(activity.idInfo.extra), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onComplete() {
        Log.d("PaymentActivity", "onParseFailed");
        activity.dismissLoading();
        activity.showToastRes(R.string.parse_data_failed);
    }
}
