/*
 * Stores the server's session in the private "data" preferences and then starts message handling.
 * On status "0" it writes session_id, writes patientcard_id only under a card condition, commits,
 * registers the message receiver and shows any pending message. Failures, parse errors and other
 * statuses do nothing.
 */
package com.brarevia.mobilehospital.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * Callback that stores the session returned by the server
 */
final class SessionSaveCallback implements ResultCallback {

    final HomeActivity activity;

    SessionSaveCallback(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public final void onFailure() {
        //do nothing
    }

    @Override
    public final void onSuccess(final Object result) {
        final ApiResponse response = (ApiResponse) result;
        // status must be non-null whenever response is non-null, since equals is called on it.
        if (response != null && response.status.equals("0")) {
            final SharedPreferences settings = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            final UserInfo info = UserSession.loadUserInfo(activity);
            editor.putString("session_id", response.sessionId);
            // Example: stored healthCardId "A", response patientHealthCardId "B" and patientCardId
            // "7" writes "7". Equal card ids or an empty patientCardId leave the key unchanged.
            // info.healthCardId must be non-null.
            if (!info.healthCardId.equals(response.patientHealthCardId)
                && !TextUtils.isEmpty(response.patientCardId)) {
                editor.putString("patientcard_id", response.patientCardId);
            }
            // commit() writes synchronously, so the session id is stored before the receiver is
            // registered.
            editor.commit();
            activity.registerMessageReceiver();
            activity.showPendingMessage();
        }
    }

    @Override
    public final void onComplete() {
        //do nothing
    }

}
