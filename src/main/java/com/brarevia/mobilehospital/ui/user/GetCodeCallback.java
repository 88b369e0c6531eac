/*
 * Receives the result of the registration verification-code request and frees the get-code button
 * when no code was sent. A status of "0" leaves the countdown running. Any other status, a
 * connection failure or an onComplete call hides progress, shows a message and calls stopCountdown
 * so the user can ask again.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class GetCodeCallback implements ResultCallback {
    final UserRegisterGetCodeActivity activity;

    GetCodeCallback(UserRegisterGetCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.hideProgress();
        if (data instanceof ApiResponse) {
            ApiResponse apiResponse = (ApiResponse) data;
            // Empty branch: the code request succeeded, so the countdown started by
            // GetCodeClickListener keeps running.
            if (apiResponse.status.equals("0")) {
            } else {
                Toast.makeText(activity, ErrorMessages.getErrorMessage(apiResponse.title),
                        Toast.LENGTH_SHORT).show();
                UserRegisterGetCodeActivity.stopCountdown(activity);
            }
        }

    }

    @Override
    public void onFailure() {
        UserRegisterGetCodeActivity.stopCountdown(activity);
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_LONG).show();
        Log.d("TAG", "onConnectFailed");
    }

    @Override
    public void onComplete() {
        // In this callback, onComplete is handled like a parse failure: it stops the countdown and
        // shows the parse_data_failed toast.
        UserRegisterGetCodeActivity.stopCountdown(activity);
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed,
                Toast.LENGTH_LONG).show();
        Log.d("TAG", "onParseFailed");
    }
}
