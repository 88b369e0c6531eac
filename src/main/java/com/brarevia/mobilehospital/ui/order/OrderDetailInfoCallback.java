/*
 * Handles the reply to the appointment detail request. On success the reply is stored as the
 * activity's ghInfo, and either the register detail is shown or the server's error message is
 * toasted. On failures it dismisses the progress and toasts a fixed message.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.AppointInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class OrderDetailInfoCallback implements ResultCallback {

	final OrderDetailActivity activity;

    OrderDetailInfoCallback(OrderDetailActivity activity) {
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
        activity.dismissProgress();
        // Only BaseRecord replies are handled, and the cast below then requires the reply to be an
        // AppointInfo.
        if (pData instanceof BaseRecord) {
            activity.ghInfo = (AppointInfo) pData;
            // "1" in imageUrl marks a usable record; any other value shows the text ErrorMessages
            // maps from extra.
            if (activity.ghInfo != null && "1".equals(activity.ghInfo.imageUrl)) {
                OrderDetailActivity.showRegisterDetail(activity);
            } else {
                Toast.makeText(activity, ErrorMessages.getErrorMessage(activity.ghInfo.extra), Toast.LENGTH_SHORT).show();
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
