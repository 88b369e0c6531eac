/*
 * Handles back and commit on the user-info edit screen. Commit hides the keyboard and runs the
 * activity's checkInput. If that passes, it sends the stored user name and session ID with the ID
 * number, real name and address through ModifyUserInfoTask, with activity.userRequest as its
 * listener.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.ModifyUserInfoTask;

import java.util.HashMap;
import java.util.Map;

final class UserInfoDetailClickListener implements View.OnClickListener {
    final UserInfoDetailActivity activity;

    UserInfoDetailClickListener(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.edit_commit:
                UserSession.hideSoftKeyboard(activity);
                if (UserInfoDetailActivity.checkInput(activity)) {
                    // UserInfoDetailCallback hides this progress in each of its three methods.
                    activity.showProgress();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("UserName", UserSession.loadUserInfo(activity).userName);
                    params.put("SessionID", UserSession.loadUserInfo(activity).sessionId);
                    // The three form values are sent as typed, without trimming.
                    params.put("IDNumber", activity.idCardEdit.getText().toString());
                    params.put("RealName", activity.realNameEdit.getText().toString());
                    params.put("Address", activity.addressEdit.getText().toString());
                    new ModifyUserInfoTask(activity.userRequest, params, activity);
                }

                break;
        }
    }
}
