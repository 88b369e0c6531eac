/*
 * Fills PayRecordActivity's hospital list. Status "0" hands the hospitals to the adapter and
 * redraws it, first showing an empty-data message when there are none. Other statuses only close
 * the progress indicator, and failures use showMessageRes with a network or parse string resource.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.HospitalList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class PayRecordCallback implements ResultCallback {
    final PayRecordActivity activity;

    PayRecordCallback(PayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d(activity.tag, "onConnectFailed");
        activity.dismissProgress();
        activity.showMessageRes(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d(activity.tag, "onParseFailed");
        activity.dismissProgress();
        activity.showMessageRes(R.string.parse_data_failed);
    }

    @Override
    public void onSuccess(Object result) {
        // 停止进度条，
        activity.dismissProgress();
        HospitalList hospitalList = (HospitalList) result;
        // Here success is "0", unlike the "1" checked by the guide and notice callbacks.
        if ("0".equals(hospitalList.status)) {
            if (hospitalList.hospitals.size() == 0) {
                activity.showMessage("获取数据为空 ");
            }
            activity.adapter.setItems(hospitalList.hospitals);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
