/*
 * Saves the health card number from a family-card lookup made after login. On status "1" it writes
 * the card number into the stored UserInfo, or an empty string when the number is blank or the
 * text "null", and saves that record back. Every other outcome is only logged, leaving the stored
 * info as it was.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.util.Log;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.PaymentInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UserLoginFamilyCardCallback implements ResultCallback {

    final UserLoginActivity activity;

    UserLoginFamilyCardCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        PaymentInfo p = (PaymentInfo) data;
        // 保存用户信息
        if ("1".equals(p.status)) {
            UserInfo loacalUserInfo = UserSession.loadUserInfo(activity);
            if(!TextUtils.isEmpty(p.getCardNo()) && !"null".equals(p.getCardNo())) {
                loacalUserInfo.healthCardId = p.getCardNo();
            }else{
                loacalUserInfo.healthCardId = "";
            }
            UserSession.saveUserInfo(activity, loacalUserInfo);
        } else {
            Log.d("UserLoginActivity", "getFaimlyCard failed");
        }
    }

    @Override
    public void onFailure() {
        Log.d("UserLoginActivity", "onConnectFailed");
    }

    @Override
    public void onComplete() {
        Log.d("UserLoginActivity", "onParseFailed");

    }
}
