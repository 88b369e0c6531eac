/*
 * Stores the results of a session login for the user centre and refreshes its health card display.
 * Only a non-null ApiResponse with status "0" has any effect, and parse or connection failures are
 * ignored without a message.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class SessionLoginCallback implements ResultCallback {
  final UserCenterActivity activity;

  SessionLoginCallback(UserCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
  }

  @Override
  public final void onFailure() {
  }

  @Override
  public final void onSuccess(Object localObject) {
    ApiResponse localOutpatient = (ApiResponse) localObject;
    if ((localOutpatient != null)
            && (localOutpatient.status.equals("0"))) {
      SharedPreferences localSharedPreferences1 = activity
              .getSharedPreferences("data", Context.MODE_PRIVATE);
      SharedPreferences.Editor localEditor = localSharedPreferences1.edit();
      localEditor.putString("session_id", localOutpatient.sessionId);
      // patientcard_id is rewritten only when the stored health card id differs from the reply's
      // and the reply carries a non-empty patient card id.
      if ((!UserSession.loadUserInfo(activity).healthCardId
              .equals(localOutpatient.patientHealthCardId))
              && (!TextUtils.isEmpty(localOutpatient.patientCardId))) {
        localEditor.putString("patientcard_id", localOutpatient.patientCardId);
      }
      activity.healthCardIdView.setText(localOutpatient.patientHealthCardId);
      // commit writes synchronously, so the new values are saved before refreshHealthCard and
      // queryHealthCard run.
      localEditor.commit();
      activity.refreshHealthCard();
      activity.queryHealthCard();
    }
  }
}
