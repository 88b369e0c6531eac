/*
 * Handles the register request's result by logging the new user in straight away. On status "0" it
 * shows the success toast, wraps activity.codeRequestCallback in a new HttpResultListener and
 * starts a LoginTask with the form's user name and MD5-hashed password; progress stays visible
 * through that login. Other statuses, connection failures and onComplete hide progress and show a
 * message.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

final class RegisterLoginCallback implements ResultCallback {
    final UserRegisterActivity activity;

    RegisterLoginCallback(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof ApiResponse) {
            ApiResponse apiResponse = (ApiResponse) data;
            if (apiResponse != null) {
                if (apiResponse.status.equals("0")) {
                    Toast.makeText(activity, R.string.user_register_succeed,
                            Toast.LENGTH_LONG).show();
                    // The new listener is stored on the activity and wraps codeRequestCallback;
                    // it, not this callback, is what the LoginTask is given.
                    activity.codeRequestClient = new HttpResultListener(activity.codeRequestCallback);
                    HashMap<String, String> data1 = new HashMap<String, String>();
                    // Credentials are read again from the form, not from the response. Unlike
                    // UserLoginClickListener, this login sends no JPush registration ID.
                    data1.put("UserName",
                            activity.userNameEdit.getText().toString());
                    data1.put("Password", Md5Util.md5Upper(activity.passwordEdit.getText().toString()));
                    new LoginTask(
                            activity.codeRequestClient,
                            data1, activity.getApplicationContext());
                } else {
                    // Progress is hidden here only on failure. On success it stays up while the
                    // follow-up login runs.
                    activity.hideProgress();
                    Toast.makeText(activity, ErrorMessages.getErrorMessage(apiResponse.title),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure() {
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
        Log.d("TAG", "onConnectFailed");
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
