/*
 * Handles the change-password screen's submit and back buttons. Submit hides the keyboard and runs
 * the activity's checkInput. It then sends the session id, the user name and both passwords, each
 * hashed by Md5Util.md5Upper, and the activity's changeRequest receives the reply.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.ChangePasswordTask;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.HashMap;

final class ChangePsdClickListener implements View.OnClickListener {
  final UserChangePsdActivity activity;

  ChangePsdClickListener(UserChangePsdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    HashMap<String, String> localHashMap;
    switch (paramView.getId()) {
      case R.id.registration:
        UserSession.hideSoftKeyboard(activity);
        // 保存提交的信息
        if (UserChangePsdActivity.checkInput(activity)) {
          /** 显示动画 */
          activity.showProgress();
          localHashMap = new HashMap<>();
          UserInfo user = UserSession.loadUserInfo(activity);
          localHashMap.put("SessionID", user.sessionId);
          localHashMap.put("UserName", user.userName);
          // Both passwords go through the same md5Upper call, so neither typed value is placed in
          // the map as entered.
          localHashMap.put("Password", Md5Util.md5Upper(activity.oldPasswordEdit.getText().toString()));
          localHashMap.put("NewPassword", Md5Util.md5Upper(activity.newPasswordEdit.getText().toString()));
          new ChangePasswordTask(activity.changeRequest, localHashMap, activity);
        }
        break;
      case R.id.back:
        activity.finish();
        break;
    }
  }
}
