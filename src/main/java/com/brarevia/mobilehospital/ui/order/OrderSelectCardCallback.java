package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.AppointInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * Result listener for the appointment request. Every outcome ends by opening the order detail
 * screen, whether the call succeeded, failed or could not be parsed.
 */
final class OrderSelectCardCallback implements ResultCallback {

    final OrderSelectCardActivity activity;

    OrderSelectCardCallback(final OrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        Log.d("OrderSelectCardActivity", "onSucceed");
        activity.dismissProgress();

        // Anything that is not a BaseRecord is ignored, leaving the progress dismissed and the
        // order detail not opened.
        if (data instanceof BaseRecord) {
            activity.appointInfo = (AppointInfo) data;
            if (activity.appointInfo != null
                    && "1".equals(activity.appointInfo.imageUrl)) {
                activity.openOrderDetail();
            } else {
                // A result code other than "1" still opens the order detail after showing the
                // mapped error text.
                Toast.makeText(activity,
                        ErrorMessages.getErrorMessage(activity.appointInfo.extra),
                        Toast.LENGTH_SHORT).show();
                activity.openOrderDetail();
            }
        }
    }

    @Override
    public void onFailure() {
        Log.d("OrderSelectCardActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToast(R.string.net_connect_failed);

        activity.openOrderDetail();
    }

    @Override
    public void onComplete() {
        Log.d("OrderSelectCardActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToast(R.string.parse_data_failed);

        activity.openOrderDetail();
    }

}
