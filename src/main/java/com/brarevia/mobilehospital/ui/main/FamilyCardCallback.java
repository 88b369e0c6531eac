package com.brarevia.mobilehospital.ui.main;

import android.util.Log;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.PaymentInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * Callback for the family card request
 */
final class FamilyCardCallback implements ResultCallback {

    final HomeActivity activity;

    FamilyCardCallback(final HomeActivity in_activity) {
        this.activity = in_activity;
    }
    @Override
    public final void onFailure() {
        Log.d("HomeActivity", "onConnectFailed");
    }

    /**
     * Status "1" is treated as success here, unlike the "0" used by the other callbacks.
     */
    @Override
    public final void onSuccess(final Object result) {
        final PaymentInfo paymentInfo = (PaymentInfo) result;
        if ("1".equals(paymentInfo.status)) {
            final UserInfo userInfo = UserSession.loadUserInfo(activity);
            // Null, the text "null" and empty are all treated as having no card, and healthCardId
            // is cleared to empty.
            if (paymentInfo.getCardNo() != null && !"null".equals(paymentInfo.getCardNo()) && !"".equals(paymentInfo.getCardNo())) {
                userInfo.healthCardId = paymentInfo.getCardNo();
                // patientCardId is set from getSex, where the parser puts PATIENTID.
                userInfo.patientCardId = paymentInfo.getSex();
            } else {
                userInfo.healthCardId = "";
            }
            UserSession.saveUserInfo(activity, userInfo);
        } else {
            Log.d("HomeActivity", "getFaimlyCard failed");
        }

    }

    @Override
    public final void onComplete() {
        Log.d("HomeActivity", "onParseFailed");
    }

}
