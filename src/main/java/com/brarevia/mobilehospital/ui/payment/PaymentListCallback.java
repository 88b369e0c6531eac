/*
 * Handles the fee-history reply for PaymentListActivity, hiding the loading indicator on every
 * path. FeeHistory's imageUrl field acts as a status code. With "1" the records go to the list
 * adapter, plus a toast when there are none; "2" shows the no-data toast. Any other value shows
 * the message ErrorMessages gives for extra, unless extra is empty. A reply that is not a
 * FeeHistory changes nothing beyond hiding the indicator.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.FeeHistory;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;

final class PaymentListCallback implements ResultCallback {

    final PaymentListActivity activity;

    PaymentListCallback(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("TAG", "onConnectFailed");
        activity.dismissLoading();

        Toast.makeText(
                activity,
                R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        if (o instanceof FeeHistory) {
            if (((FeeHistory) o) != null) {

                // 请求数据成功
                if (((FeeHistory) o).imageUrl.equals("1")) {
                    // The records are handed to the adapter even when empty, so the list always
                    // reflects the latest reply before the empty toast appears.
                    activity.adapter.setItems((ArrayList)
                            ((FeeHistory) o).records);
                    if (((FeeHistory) o).records.isEmpty())
                        Toast.makeText(
                                activity,
                                R.string.data_is_empty,
                                Toast.LENGTH_LONG).show();
                }
                else if ("2".equals(((FeeHistory) o).imageUrl)) {
                    Toast.makeText(
                            activity,
                            R.string.data_is_empty,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // An empty extra gives no message at all, so the user then sees only the
                    // indicator disappear.
                    if (!TextUtils.isEmpty(((FeeHistory) o).extra))
                        Toast.makeText(
                                activity,
                                ErrorMessages.getErrorMessage(((FeeHistory) o).extra),
                                Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void onComplete() {
        // onComplete is handled as a parse failure, with its own log tag and toast.
        Log.d("TAG", "onParseFailed");
        activity.dismissLoading();
        Toast.makeText(
                activity,
                R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
