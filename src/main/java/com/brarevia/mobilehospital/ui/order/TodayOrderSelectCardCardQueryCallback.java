/*
 * Handles the health card lookup for TodayOrderSelectCardActivity and stores the result in idCard.
 * With status "1", the flow stops with a message when the card has no name or the selected card
 * number contains "L"; otherwise it goes on to payByHealthCard. Other statuses dismiss the
 * progress and toast the mapped error. onFailure and onComplete dismiss it and show fixed strings.
 */
package com.brarevia.mobilehospital.ui.order;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.ActivityManager;

final class TodayOrderSelectCardCardQueryCallback implements ResultCallback {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardCardQueryCallback(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {

        // Expects a CardInfo; any other type throws ClassCastException before idCard changes.
        activity.idCard = (CardInfo) data;

        if ("1".equals(activity.idCard.status)) {
            if (TextUtils.isEmpty(activity.idCard.getName())) {
                activity.dismissProgress();
                TodayOrderSelectCardActivity.showMessage(activity, "健康卡不存在");
                ActivityManager.getInstance()
                        .removeActivity("guide_appoint", activity);
            } else {
                // The check is on selectedCard, the card chosen in the list, not on the lookup
                // result. An "L" anywhere in its number, for example "L0012", stops the flow.
                if (activity.selectedCard.getCardNo().contains("L")) {
                    activity.dismissProgress();
                    TodayOrderSelectCardActivity.showMessage(activity, "虚拟卡不支持当日挂号！");
                    ActivityManager.getInstance().removeActivity(
                            "guide_appoint", activity);
                } else {
                    // The progress stays showing on this path, since payByHealthCard is entered
                    // without dismissing it.
                    TodayOrderSelectCardActivity.payByHealthCard(activity);
                }
            }
        } else {
            // On a non-"1" result the progress is dismissed and the error shown.
            activity.dismissProgress();
            Toast.makeText(
                    activity,
                    ErrorMessages.getErrorMessage(activity.idCard.status),
                    Toast.LENGTH_SHORT).show();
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
