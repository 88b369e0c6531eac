/*
 * Handles the reply to OrderSelectActivity's clinic request, and each of the three outcomes first
 * hides the progress dialog. Connection and parse failures show a string-resource toast. A reply
 * with status "1" opens AllDeptInfoListActivity when its extra text starts with "可挂号"; otherwise
 * it shows a fixed message that registration is not open at this time. Any other status shows the
 * reply's own extra text.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.Intent;
import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.ClinicListBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class OrderSelectActivityCallback implements ResultCallback {
    final OrderSelectActivity activity;

    OrderSelectActivityCallback(OrderSelectActivity orderSelectActivity) {
        this.activity = orderSelectActivity;
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onFailure() {
        Log.d("OrderSelectActivity", "onConnectFailed");
        this.activity.dismissProgress();
        this.activity.showStringToast(R.string.net_connect_failed);
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onSuccess(Object data) {
        Log.d("OrderSelectActivity", "onSucceed");
        this.activity.dismissProgress();
        // Only BaseRecord replies are handled, and they are cast to ClinicListBean; any other
        // object is dropped without a message.
        if ((data instanceof BaseRecord) && data != null) {
            ClinicListBean item = (ClinicListBean) data;
            if (item.status.equals("1")) {
                // The result is not used; the call is skipped when clinics is empty.
                if (!item.clinics.isEmpty()) {
                    item.clinics.get(0);
                }
                // The reply's extra field carries the availability text, and the prefix test means
                // any text following "可挂号" still counts as open.
                if (item.extra.startsWith("可挂号")) {
                    Intent intent = new Intent(this.activity, AllDeptInfoListActivity.class);
                    this.activity.startActivity(intent);
                    return;
                }
                OrderSelectActivity.showMessage(this.activity, "当前时间不可挂号");
                return;
            }
            OrderSelectActivity.showMessage(this.activity, item.extra);
        }
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onComplete() {
        Log.d("OrderSelectActivity", "onParseFailed");
        this.activity.dismissProgress();
        this.activity.showStringToast(R.string.parse_data_failed);
    }
}
