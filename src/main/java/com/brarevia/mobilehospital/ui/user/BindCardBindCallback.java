/*
 * Reacts to the reply of a card-bind request from BindFamilyCardNewActivity. Network and parse
 * failures close the progress indicator and show a toast. A non-null reply shows the success toast
 * and closes the screen, and a status of "0" first refreshes the stored user info and the session.
 */
package com.brarevia.mobilehospital.ui.user;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class BindCardBindCallback implements ResultCallback {
    final BindFamilyCardNewActivity activity;

    BindCardBindCallback(BindFamilyCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.dismissProgress();
        activity.showToastById(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
        activity.showToastById(R.string.parse_data_failed);
    }

    @Override
    public void onSuccess(Object result) {
        ApiResponse re = (ApiResponse) result;
        if (re != null) {
            if (re.status.equals("0")) {
                // Only a "0" status copies this response into the user info and
                // UserSession.currentSession; the toast and finish below run for any non-null
                // reply.
                BindFamilyCardNewActivity.updateUserInfo(activity, re);
                UserSession.currentSession = re;
            }
            activity.showToast("绑定成功");
            activity.finish();
        }
    }
}
