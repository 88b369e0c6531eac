/*
 * Fills MZListActivity's list from a notice reply. Status "1" puts the notices into the adapter
 * and redraws it, first showing an empty-data message when none came back. Other statuses only
 * close the progress indicator, and failures show a network or parse message.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.NoticeList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class MZListCallback implements ResultCallback {
    final MZListActivity activity;

    MZListCallback(MZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d(activity.tag, "onConnectFailed");
        activity.dismissProgress();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d(activity.tag, "onParseFailed");
        activity.dismissProgress();
        activity.showToast(R.string.parse_data_failed);
    }

    @Override
    public void onSuccess(Object result) {
        // 停止进度条，
        activity.dismissProgress();
        NoticeList categoryList = (NoticeList) result;
        if ("1".equals(categoryList.status)) {
            if (categoryList.notices.size() == 0) {
                activity.showMessage("获取数据为空 ");
            }
            // An empty notices list is still handed to the adapter.
            activity.adapter.setItems(categoryList.notices);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
