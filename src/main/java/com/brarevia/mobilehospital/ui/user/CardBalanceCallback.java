/*
 * Receives the card balance query result for UserCardInfoActivity and writes the amount into
 * balanceView. Each callback first dismisses the loading indicator. Connection and parse failures
 * show the shared string resources. A StatusBean reply either fills in the balance or shows the
 * mapped error as a toast.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CardBalanceCallback implements ResultCallback {
    final UserCardInfoActivity activity;

    CardBalanceCallback(UserCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("UserCardInfoActivity", "onConnectFailed");
        activity.dismissLoading();
        activity.showMessage(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object obj) {
        Log.d("UserCardInfoActivity", "onSucceed");
        activity.dismissLoading();
        // A reply that is not a StatusBean, or a null one, changes nothing beyond the dismissed
        // loader.
        if (obj instanceof StatusBean) {
            StatusBean result = (StatusBean) obj;
            if (result != null) {
                // Only "0000" counts as success. For example, getCode() of 12345 is divided by 100
                // as a float and formatted as "123.45".
                if ("0000".equals(result.status)) {
                    // amount arrives in cents
                    activity.balanceView.setText(String.format("%.2f", (float) result.getCode() / 100));
                    return;
                }
                // Any other status is turned into readable text through ErrorMessages and shown
                // briefly on the application context.
                Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(result.status), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onComplete() {
        Log.d("UserCardInfoActivity", "onParseFailed");
        activity.dismissLoading();
        activity.showMessage(R.string.parse_data_failed);
    }

}
