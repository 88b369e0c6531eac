/*
 * Keeps the user centre's PaymentInfo, and either shows the bind-card entry or caches the card
 * details. With status "1" and no card number (empty or the text "null"), the health card view is
 * hidden and the bind view is shown. With a number, the record's fields are written to the "data"
 * preferences; other statuses are only logged.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.PaymentInfo;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UserInfoCallback implements ResultCallback {
  final UserCenterActivity activity;

  UserInfoCallback(UserCenterActivity activity) {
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
    // The reply is stored on the activity as userInfo before its status is checked, so even a
    // failed reply replaces the previous one.
    activity.userInfo = (PaymentInfo) paramObject;
    if ("1".equals(activity.userInfo.status)) {
      if (TextUtils.isEmpty(activity.userInfo.getCardNo())
              || activity.userInfo.getCardNo().equals("null")) {
        activity.findViewById(R.id.user_health_card).setVisibility(View.GONE);
        activity.findViewById(R.id.bind_health_card).setVisibility(View.VISIBLE);
      } else {
        // Each key is filled from the getter paired with it here, for example real_name from
        // getBirthday and patientcard_id from getSex.
        SharedPreferences.Editor editor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putString("real_name", activity.userInfo.getBirthday());
        editor.putString("phone", activity.userInfo.getDeptCode());
        editor.putString("patientcard_id", activity.userInfo.getSex());
        editor.putString("patient_health_card_id", activity.userInfo.getCardNo());
        editor.putString("id", activity.userInfo.getIdNo());
        editor.putString("address", activity.userInfo.getPatientType());
        editor.commit();
      }
    } else {
      Log.d("UserCenterActivity", "getFaimlyCard failed");
    }
  }
}
