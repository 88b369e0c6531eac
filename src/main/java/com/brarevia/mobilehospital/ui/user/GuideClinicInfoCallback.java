/*
 * Loads guide entries into GuideClinicInfoActivity. On status "1" the feedbacks go into the
 * adapter and the list is redrawn, with an expiry notice shown first when the list is empty. Other
 * statuses only close the progress indicator, and failures show a network or parse message.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.FeedbackList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class GuideClinicInfoCallback implements ResultCallback {
    final GuideClinicInfoActivity activity;

    GuideClinicInfoCallback(GuideClinicInfoActivity activity) {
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
        FeedbackList categoryList = (FeedbackList) result;
        if ("1".equals(categoryList.status)) {
            if (categoryList.feedbacks.size() == 0) {
                GuideClinicInfoActivity.showEmptyMessage(activity, "您的导诊信息已过期，请查看纸质导诊单。 ");
            }
            // The empty list still goes to the adapter, followed by an explicit
            // notifyDataSetChanged.
            activity.adapter.setItems(categoryList.feedbacks);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
