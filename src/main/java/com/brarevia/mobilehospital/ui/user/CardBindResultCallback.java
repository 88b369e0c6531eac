/*
 * Handles the reply to the card-binding request from UserBindHealthCardActivity. On status "0" it
 * saves the account through the activity's static saveAccount and makes the reply the current
 * UserSession. Any non-null reply then gets a confirmation dialog whose button returns RESULT_OK
 * and closes the activity.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.AlertDialog;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CardBindResultCallback implements ResultCallback {
    final UserBindHealthCardActivity activity;

    CardBindResultCallback(UserBindHealthCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.dismissLoading();
        activity.showMessage(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        if (response != null) {
            // status must not be null here. Only "0" saves the account and replaces
            // UserSession.currentSession; other statuses skip that step but still reach the dialog
            // below.
            if (response.status.equals("0")) {
                UserBindHealthCardActivity.saveAccount(activity, response);
                UserSession.currentSession = response;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提醒");
            // The dialog text depends only on pendingText: "11024" gives the short bind-success
            // message, and anything else gives the online card-opening message.
            if (activity.pendingText.equals("11024")) {
                builder.setMessage("绑定成功");
            } else {
                builder.setMessage("线上开卡成功，为保障就医体验，请您携带身份证前往医院领取线下实体健康卡");
            }
            // The button listener holds this callback and reaches the activity through it.
            builder.setPositiveButton("确定", new CardBindResultDialogListener(CardBindResultCallback.this));
            builder.create();
            builder.show();
        }
    }

    @Override
    public final void onComplete() {
        activity.dismissLoading();
        activity.showMessage(R.string.parse_data_failed);
    }

}
