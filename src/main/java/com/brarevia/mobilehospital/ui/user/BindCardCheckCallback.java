/*
 * Checks a looked-up health card against what the user typed before the card is bound. onSuccess
 * stores the reply in activity.userInfo. For status "1" it compares the card's name and ID number
 * with the trimmed name and ID-card inputs. A full match submits an adult card or a new card
 * depending on isFamily, and a card with no ID number but a matching name opens the temporary-card
 * dialog. Any other outcome shows a toast, and failures show a network or parse error.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class BindCardCheckCallback implements ResultCallback {
    final BindFamilyCardNewActivity activity;

    BindCardCheckCallback(BindFamilyCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("BindFamilyCardNewActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToastById(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d("BindFamilyCardNewActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToastById(R.string.parse_data_failed);
    }

    @Override
    public void onSuccess(Object result) {
        // 停止进度条
        activity.dismissProgress();
        // The reply is kept in the shared activity field, not in a local, so it stays on the
        // activity after this call returns.
        activity.userInfo = (CardInfo) result;
        if ("1".equals(activity.userInfo.status)) {
            // A card counts as found when it has a real ID number (non-empty and not the literal
            // text "null") or a non-empty name; && binds tighter than ||, so an ID of "" with a
            // name still enters.
            if (!TextUtils.isEmpty(activity.userInfo.getIdenNo())
                    && !"null".equals(activity.userInfo.getIdenNo())
                    || !TextUtils.isEmpty(activity.userInfo.getName())) {
                // With no usable ID number only the name can be compared, and a match offers the
                // temporary-card dialog with the card's ID, home and home phone.
                if (TextUtils.isEmpty(activity.userInfo.getIdenNo())
                        || "null".equals(activity.userInfo.getIdenNo())) {
                    if (activity.userInfo.getName().equals(
                            activity.nameInput.getText().toString().trim())) {
                        BindFamilyCardNewActivity.showTempCardDialog(activity, activity.userInfo
                                .getCardId(), activity.userInfo
                                .getHome(), activity.userInfo
                                .getHomeTel());
                    } else {
                        activity.showToast("健康卡信息与患者信息不一致！");
                    }
                } else if (activity.userInfo.getName().equals(
                        activity.nameInput.getText().toString().trim())
                        && activity.userInfo.getIdenNo().equals(
                        activity.idCardInput.getText().toString()
                                .trim())) {
                    // Both the name and the ID number matched, case-sensitively: "12x" typed
                    // against "12X" on the card fails. isFamily then picks which submission runs.
                    if (activity.isFamily)
                        activity.submitAdultCard();
                    else
                        activity.submitNewCard();
                } else {
                    activity.showToast("健康卡信息与患者信息不一致！");
                }
            } else {
                activity.showToast("该健康卡号不存在");
            }
        } else {
            // 弹出错误提示
            Toast.makeText(activity,
                    ErrorMessages
                            .getErrorMessage(activity.userInfo.extra),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
