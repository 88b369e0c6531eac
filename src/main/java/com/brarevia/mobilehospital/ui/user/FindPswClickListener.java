/*
 * Drives the forgot-password screen's buttons. Submit checks the form, then sends the phone
 * number, an upper-case MD5 of the new password and the verification code through
 * ForgotPasswordTask. Get-code checks the phone number, requests a code with VerifyType 1 and
 * locks its button for a 60-second countdown. The countdown is a Timer that runs a
 * FindPswCountdownTask each second. That task posts the seconds left to the activity's handler, so
 * getCodeButton, countdownTimer and the handler are shared by this listener, the task and the
 * activity.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.ForgotPasswordTask;
import com.brarevia.mobilehospital.component.a.a.patientaccount.GetVerificationCodeTask;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

final class FindPswClickListener implements View.OnClickListener {
    /**
     * Host screen. Its edit fields, request listeners, countdownTimer and getCodeButton are read
     * or replaced from here.
     */
    final UserFindPswActivity activity;

    FindPswClickListener(UserFindPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();

                break;
            case R.id.registration:
                UserSession.hideSoftKeyboard(activity);
                // The activity's static checkInput decides whether the form may be submitted.
                // Nothing is sent when it returns false.
                if (UserFindPswActivity.checkInput(activity)) {
                    // 提交新密码
                    activity.showProgress();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("PhoneNum",activity.phoneEdit.getText().toString());
                    // The password goes out as an upper-case MD5 digest, made by the same
                    // Md5Util.md5Upper that the login and registration listeners in this package
                    // use.
                    params.put("NewPassword",Md5Util.md5Upper(activity.passwordEdit.getText().toString()).trim());
                    params.put("VerificationCode", activity.codeEdit.getText().toString().trim());
                    new ForgotPasswordTask(activity.phoneRequest, params,
                            activity.getApplicationContext());
                }
                break;
            case R.id.btn_getcode:
                // Phone checks run in order: first empty, then format via DateUtils.isMobilePhone.
                // A failing check shows a toast and sends nothing.
                if (TextUtils.isEmpty(activity.phoneEdit.getText())) {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.mobile_no_not_null),
                            Toast.LENGTH_SHORT).show();
                } else if (!DateUtils.isMobilePhone(activity.phoneEdit.getText()
                        .toString())) {
                    Toast.makeText(activity, R.string.et_the_true_phone_num,
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.showProgress();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("PhoneNum",activity.phoneEdit.getText().toString().trim());
                    // VerifyType 1 here and 0 in the registration screen's get-code branch tell
                    // the two code requests apart.
                    params.put("VerifyType", "1");
                    new GetVerificationCodeTask(activity.codeRequest, params,
                            activity.getApplicationContext());

                    // The previous Timer reference is dropped and a new Timer created.
                    // setClickable(false) below keeps further taps from reaching this branch until
                    // the button is made clickable again.
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer = null;
                    }
                    activity.countdownTimer = new Timer();
                    activity.getCodeButton.setBackgroundResource(R.drawable.user_regesit_button_unclick);
                    // The label starts at 60. The first tick one second later posts 59, so the
                    // shown number steps 60, 59, 58 and onward.
                    activity.getCodeButton.setText(" 60"
                            + activity.getResources().getString(R.string.user_register_unable_get_code)
                            + " ");
                    activity.getCodeButton.setClickable(false);
                    // First run after 1000 ms, then every 1000 ms on the Timer's own background
                    // thread. That is why the task posts messages instead of touching the button.
                    activity.countdownTimer.schedule(
                            new FindPswCountdownTask(activity), 1000, 1000);
                }
                break;
        }
    }
}
