/*
 * Handles a server reply for UserCenterActivity. Every failure and every ApiResponse reply ends in
 * activity.logout after progress is dismissed. Parse and connection failures first show a long
 * toast, a status other than "0" first shows the mapped error, and status "0" logs out with no
 * message.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UserCenterCallback implements ResultCallback {
    final UserCenterActivity activity;

    UserCenterCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.dismissProgress();
        Log.d("TAG", "onParseFailed");
        Toast.makeText(activity, R.string.parse_data_failed,
                Toast.LENGTH_LONG).show();
        // logout runs even when the reply could not be parsed.
        activity.logout();

    }

    @Override
    public final void onFailure() {
        activity.dismissProgress();
        Log.d("TAG", "onConnectFailed");
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_LONG).show();
        activity.logout();
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.dismissProgress();
        // A reply of any other type, or a null one, only dismisses progress and does not log out.
        if (obj instanceof ApiResponse) {
            ApiResponse result = (ApiResponse) obj;
            if (result != null) {
                if (result.status
                        .equals("0")) {
                    activity.logout();
                } else {
                    // The error text is looked up by the reply's title field.
                    Toast.makeText(activity, ErrorMessages.getErrorMessage(result.title), Toast.LENGTH_SHORT).show();
                    activity.logout();
                }
            }
        }
    }

}
