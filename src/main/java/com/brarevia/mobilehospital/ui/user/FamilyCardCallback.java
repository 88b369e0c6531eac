/*
 * When a PaymentInfo reply has status "1", copies its health card number into the stored user
 * info. An empty number or the literal text "null" is stored as an empty string. Other statuses,
 * parse failures and connection failures are only logged.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.util.Log;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.PaymentInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class FamilyCardCallback implements ResultCallback {
  final UserCenterActivity activity;

  FamilyCardCallback(UserCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
    Log.d("UserCenterActivity", "onParseFailed");
  }

  @Override
  public final void onFailure() {
    Log.d("UserCenterActivity", "onConnectFailed");
  }

  @Override
  public final void onSuccess(Object paramObject) {
    PaymentInfo localPaymentInfo = (PaymentInfo) paramObject;
    if ("1".equals(localPaymentInfo.status)) {
      UserInfo localUserInfo = UserSession.loadUserInfo(activity);


      // Example: a card number of "null" or "" both give healthCardId "", while "A123" is stored
      // unchanged.
      if (TextUtils.isEmpty(localPaymentInfo.getCardNo())
              || "null".equals(localPaymentInfo.getCardNo())) {
        localUserInfo.healthCardId = "";
      } else {
        localUserInfo.healthCardId = (localPaymentInfo.getCardNo());
      }
      UserSession.saveUserInfo(activity, localUserInfo);
    } else {
      Log.d("UserCenterActivity", "getFaimlyCard failed");
    }
  }
}
