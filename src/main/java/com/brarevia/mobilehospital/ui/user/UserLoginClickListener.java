/*
 * Routes taps on the login screen. Back closes it. Register opens the registration code screen for
 * a result. The find-password link opens UserFindPswActivity. Login checks the form and starts a
 * LoginTask. The login payload holds the user name, the JPush registration ID and the upper-case
 * MD5 of the password, and activity.requestClient is the listener handed to the task.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

final class UserLoginClickListener implements View.OnClickListener {

    final UserLoginActivity activity;

    UserLoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                activity.finish();
                break;
            }
            case R.id.register: {
                Intent intent = new Intent(activity,
                        UserRegisterGetCodeActivity.class);
                // Request code 1001 marks the registration flow's return to this screen.
                activity.startActivityForResult(intent, 1001);
                break;
            }
            case R.id.password_find:

                UserFindPswActivity.start(activity);
                break;
            case R.id.login_in: {
                UserSession.hideSoftKeyboard(activity);
                if (UserLoginActivity.checkInput(activity)) {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("UserName", activity.userNameEdit.getText()
                            .toString());
                    data.put("JPushRegistrationID", JPushInterface
                            .getRegistrationID(activity.getApplicationContext()));
                    data.put("Password", Md5Util.md5Upper(activity.passwordEdit.getText()
                            .toString()));
                    // Progress is shown after the payload is built and before the task starts.
                    // UserLoginCallback hides it in each of its three methods.
                    activity.showProgress();
                    new LoginTask(activity.requestClient, data,
                            activity.getApplicationContext());
                }
                break;
            }
        }
    }
}
