/*
 * Handles the second registration step. Back closes the screen; register checks the form, then
 * sends the user name, the upper-case MD5 password, the phone, code and promo values from the
 * launching Intent, and fixed identity fields, all through RegisterTask.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.RegisterTask;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

final class UserRegisterClickListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    UserRegisterClickListener(UserRegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.register:
                // 注册
                UserSession.hideSoftKeyboard(activity);
                if (UserRegisterActivity.checkInput(activity)) {
                    // 提交注册信息
                    activity.showProgress();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("UserName",activity.userNameEdit.getText().toString());
                    params.put("Password",Md5Util.md5Upper(activity.passwordEdit.getText().toString()));
                    // These extras are put by GetCodeClickListener under the keys phone, code and
                    // promo. If one is missing, getStringExtra returns null and null goes into the
                    // map.
                    params.put("PhoneNum", activity.getIntent().getStringExtra("phone"));
                    params.put("VerificationCode", activity.getIntent().getStringExtra("code"));
                    params.put("PopularizeCode", activity.getIntent().getStringExtra("promo"));
                    // RealName and IDNumber are sent as fixed strings, the ID being eighteen
                    // zeros, and are not taken from the form.
                    params.put("RealName", "000");
                    params.put("IDNumber", "000000000000000000");
                    new RegisterTask(activity.requestClient, params,
                            activity.getApplicationContext());
                }
                break;
        }
    }
}
