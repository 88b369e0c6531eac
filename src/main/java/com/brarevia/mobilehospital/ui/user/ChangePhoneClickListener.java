/*
 * Drives the change-phone screen's buttons: requesting a verification code, submitting the new
 * number with that code, and leaving. A code request first validates the number, then sends it
 * with VerifyType "3". It then disables the button and starts a Timer whose CountdownTask ticks
 * once a second. A submission sends the session, the number and the code, and the activity's
 * codeRequest receives the reply.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.BindNewPhoneRequest;
import com.brarevia.mobilehospital.component.a.a.patientaccount.GetVerificationCodeTask;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.HashMap;
import java.util.Timer;

final class ChangePhoneClickListener implements View.OnClickListener {
  final UserChangePhoneActivity activity;

  ChangePhoneClickListener(UserChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    HashMap<String, String> localHashMap;
    switch (paramView.getId()) {
      case R.id.btn_getcode:
        UserSession.hideSoftKeyboard(activity);
        // The checks run in order: empty, not a mobile number per DateUtils.isMobilePhone, then
        // equal to the old number. The first check that fails shows its toast and returns before
        // any request is made.
        if (TextUtils.isEmpty(activity.phoneEdit.getText())) {
          Toast.makeText(activity,
                  activity.getResources().getString(R.string.mobile_no_not_null), Toast.LENGTH_SHORT).show();
          return;
        }
        if (!DateUtils.isMobilePhone(activity.phoneEdit.getText().toString())) {
          Toast.makeText(activity, R.string.et_the_true_phone_num, Toast.LENGTH_SHORT).show();
          return;
        }
        if (activity.oldPhoneEdit.getText().toString().equals(activity.phoneEdit.getText().toString())) {
          Toast.makeText(activity, "输入手机号与原手机号一致", Toast.LENGTH_SHORT).show();
          return;
        }

        /** 显示动画 */
        activity.showProgress();
        localHashMap = new HashMap<>();
        // The number is trimmed before it goes into the map, so leading or trailing spaces typed
        // by the user are not sent.
        localHashMap.put("PhoneNum", activity.phoneEdit.getText().toString().trim());
        localHashMap.put("VerifyType", "3");

        new GetVerificationCodeTask(activity.changeRequest, localHashMap, activity
                .getApplicationContext());
        if (activity.countdownTimer != null) {
          activity.countdownTimer = null;
        }

        activity.countdownTimer = new Timer();
        activity.getCodeButton.setBackgroundResource(R.drawable.user_regesit_button_unclick);
        // The label shows 60 at once. CountdownTask's first tick arrives after the 1000 ms delay
        // carrying 59, so the text steps 60, 59, 58 and so on, once a second.
        activity.getCodeButton.setText(" "
                + "60"
                + activity.getResources().getString(R.string.user_register_unable_get_code) + " ");
        activity.getCodeButton.setClickable(false);
        activity.countdownTimer.schedule(new CountdownTask(activity, (byte) 0), 1000L, 1000L);
        break;
      case R.id.registration:
        UserSession.hideSoftKeyboard(activity);
        // 保存提交的信息
        if (UserChangePhoneActivity.checkInput(activity)) {
          /** 显示动画 */
          activity.showProgress();
          localHashMap = new HashMap<>();
          UserInfo user = UserSession.loadUserInfo(activity);
          // The session id and user name come from the stored UserInfo. VerifyType "3" matches the
          // value sent when the code was requested.
          localHashMap.put("SessionID", user.sessionId);
          localHashMap.put("UserName", user.userName);
          localHashMap.put("PhoneNum", activity.phoneEdit.getText().toString().trim());
          localHashMap.put("VerifyType", "3");
          localHashMap.put("VerificationCode", activity.codeEdit.getText().toString());
          new BindNewPhoneRequest(activity.codeRequest, localHashMap, activity);
        }
        break;
      case R.id.back:
        activity.finish();
        break;
    }
  }
}
