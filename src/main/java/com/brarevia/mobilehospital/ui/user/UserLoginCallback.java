/*
 * Handles the login request's result. Progress is hidden first. A status "0" response goes to the
 * activity's onLoginSuccess and is then stored as UserSession.currentSession; any other status
 * shows the mapped server error. Connection failures and onComplete log and show a toast.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UserLoginCallback implements ResultCallback {
    final UserLoginActivity activity;

    UserLoginCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.hideProgress();
        if (data instanceof ApiResponse) {
            ApiResponse apiResponse = (ApiResponse) data;
            if (apiResponse != null) {
                if (apiResponse.status.equals("0")) {
                    // onLoginSuccess runs before currentSession is assigned, so code it calls
                    // still sees the previous value of UserSession.currentSession.
                    UserLoginActivity.onLoginSuccess(activity, apiResponse);
                    UserSession.currentSession = apiResponse;
                } else {
                    Toast.makeText(activity, ErrorMessages.getErrorMessage(apiResponse.title),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure() {
        Log.d("TAG", "onConnectFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        Log.d("TAG", "onParseFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
