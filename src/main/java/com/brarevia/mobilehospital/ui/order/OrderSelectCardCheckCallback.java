/*
 * Handles the card-check reply in OrderSelectCardActivity, and every outcome hides the progress
 * dialog. Connection and parse failures show a resource toast. A BaseRecord reply is stored as the
 * activity's regInfo, and its imageUrl field is read as a status code: "1" opens the order detail,
 * "30000" says a number for the same department and half-day is already booked, and any other code
 * is shown through ErrorMessages.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.ExamBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class OrderSelectCardCheckCallback implements ResultCallback {
    final OrderSelectCardActivity activity;

    OrderSelectCardCheckCallback(OrderSelectCardActivity orderSelectCardActivity) {
        this.activity = orderSelectCardActivity;
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onFailure() {
        Log.d("OrderSelectCardActivity", "onConnectFailed");
        this.activity.dismissProgress();
        this.activity.showToast(R.string.net_connect_failed);
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onSuccess(Object data) {
        Log.d("OrderSelectCardActivity", "onSucceed");
        this.activity.dismissProgress();
        if (data instanceof BaseRecord) {
            // Stored on the activity before branching, so regInfo holds the latest reply even when
            // the check is refused.
            this.activity.regInfo = (ExamBean) data;
            if (this.activity.regInfo != null && "1".equals(this.activity.regInfo.imageUrl)) {
                this.activity.openOrderDetail();
            } else if (this.activity.regInfo.imageUrl.equals("30000")) {
                Toast.makeText(this.activity, "已预约该科室的同午别的号源", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, ErrorMessages.getErrorMessage(this.activity.regInfo.imageUrl), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onComplete() {
        Log.d("OrderSelectCardActivity", "onParseFailed");
        this.activity.dismissProgress();
        this.activity.showToast(R.string.parse_data_failed);
    }
}
