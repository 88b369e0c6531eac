/*
 * Handles the schedule query for TodayOrderSelectCardActivity after dismissing the progress. A
 * DoctorListBean with status "1" stores its first entry as registerInfo and opens the order
 * detail. Status "2" shows a fixed message, and other statuses toast the mapped error for extra.
 * onFailure and onComplete show fixed string toasts.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.DoctorListBean;
import com.brarevia.mobilehospital.bean.patient.ScheduleDetailBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class TodayOrderSelectCardScheduleCallback implements ResultCallback {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardScheduleCallback(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        Log.d("TodayOrderSelectCardActivity", "onSucceed");
        activity.dismissProgress();

        // A result of any other type is dropped with no message.
        if (data instanceof DoctorListBean) {
            final DoctorListBean doctorList = (DoctorListBean) data;
            if ("1".equals(doctorList.status)) {

                // Requires at least one entry; only the first is used, cast to ScheduleDetailBean.
                activity.registerInfo = (ScheduleDetailBean) doctorList.doctors.get(0);
                TodayOrderSelectCardActivity.openOrderDetail(activity);
            } else if ("2".equals(doctorList.status)) {
                // Status "2" uses the activity's message display rather than a toast.
                TodayOrderSelectCardActivity.showMessage(activity, "挂号失败，当前挂号时间无号源");
            } else {
                Toast.makeText(activity,
                        ErrorMessages.getErrorMessage(doctorList.extra),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure() {
        Log.d("TodayOrderSelectCardActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d("TodayOrderSelectCardActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.parse_data_failed);
    }
}
