/*
 * Handles the reply to the department schedule request, and each of the three outcomes first
 * dismisses the progress indicator. onFailure and onComplete show fixed toasts, while a
 * ScheduleListBean reply either fills the list or shows a server error. The loaded list is also
 * kept on the activity, where the search task filters it and the handler restores it when the
 * query is cleared.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.ScheduleListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

final class OrderDeptRequestCallback implements ResultCallback {

	final OrderDeptListActivity activity;

    OrderDeptRequestCallback(OrderDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d(OrderDeptListActivity.TAG, "onConnectFailed");
        activity.dismissProgress();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object pData) {
        Log.d(OrderDeptListActivity.TAG, "onSucceed");
        activity.dismissProgress();
        // Any other reply type is ignored once the progress is dismissed.
        if (pData instanceof ScheduleListBean) {
            ScheduleListBean scheduleBean = (ScheduleListBean) pData;

            // imageUrl set to "1" marks success; any other value shows the message that
            // ErrorMessages maps from extra.
            if ("1".equals(scheduleBean.imageUrl)) {
                activity.adapter.setItems(scheduleBean.schedules);
                activity.list = scheduleBean.schedules;

                // An empty but successful result also gets a no-data dialog over the empty list.
                if (scheduleBean.schedules.isEmpty()) {
                    DialogUtils.getInstance();
                    DialogUtils.createNoDataDialog(activity).show();
                }

            } else {
                Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(scheduleBean.extra),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onComplete() {
        Log.d(OrderDeptListActivity.TAG, "onParseFailed");
        activity.dismissProgress();
        activity.showToast(R.string.parse_data_failed);
    }
}
