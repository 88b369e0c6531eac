/*
 * Handles taps on the family-card binding screen. Cancel closes the screen. Either register button
 * passes the entered name and upper-cased ID number to the health-card registration screen, then
 * closes this one. Commit checks the inputs and, if they pass, builds a bind request from the
 * stored user name and session ID plus the form values. That request goes to a
 * BindFamilyCardLoader along with the activity's bindRequest listener.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.remote.task.BindFamilyCardLoader;
import com.brarevia.mobilehospital.utils.IdCardUtil;

import java.util.HashMap;
import java.util.Map;

final class BindFamilyCardClickListener implements View.OnClickListener {
    /**
     * Host screen whose input fields, progress layout and bindRequest listener the click branches
     * read.
     */
    final BindFamilyCardActivity activity;

    BindFamilyCardClickListener(BindFamilyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                activity.finish();
                break;
            case R.id.btn_register:
            case R.id.btn_register_health_card:

                // The name is trimmed but the ID number is only upper-cased, so any surrounding
                // spaces in the number reach the next screen unchanged.
                RegisterHeathCardActivity.start(activity, activity.cardNameInput.getText().toString().trim(), activity.cardNumberInput.getText().toString().toUpperCase());
                activity.finish();
                break;
            case R.id.edit_commit:
                UserSession.hideSoftKeyboard(activity);
                // The upper-cased copy is what gets sent. The emptiness and format checks below
                // read the raw field text instead.
                String cardNumber = activity.cardNumberInput.getText().toString().toUpperCase();
                // The name is checked first, so with both fields empty only the name toast
                // appears. Each break leaves the switch without sending anything.
                if (TextUtils.isEmpty(activity.cardNameInput.getText().toString())) {
                    Toast.makeText(activity, "姓名不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (TextUtils.isEmpty(activity.cardNumberInput.getText().toString())) {
                    Toast.makeText(activity, "身份证不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (!IdCardUtil.isValidIdCard(activity.cardNumberInput.getText().toString())) {
                    Toast.makeText(activity, "身份证格式错误！", Toast.LENGTH_SHORT).show();
                } else {
                    // Progress is shown only once every check has passed, just before the
                    // parameter map is built.
                    activity.showProgressLayout();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("UserName", UserSession.loadUserInfo(activity).userName);
                    params.put("SessionID", UserSession.loadUserInfo(activity).sessionId);
                    params.put("PatientIDCard", cardNumber);
                    params.put("PatientName", activity.cardNameInput.getText().toString().trim());
                    // The loader gets the listener, the parameter map and the activity. No
                    // reference to it is kept here.
                    new BindFamilyCardLoader(activity.bindRequest, params, activity);
                }
                break;
        }
    }
}
