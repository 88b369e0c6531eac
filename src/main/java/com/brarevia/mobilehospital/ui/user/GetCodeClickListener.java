/*
 * Handles taps on the first registration step. Back closes the screen. Register checks the phone,
 * code and promo fields and opens UserRegisterActivity with them as extras. Get-code checks the
 * phone number, requests a code with VerifyType 0 and locks its button for a 60-second countdown.
 * That countdown is a Timer running GetCodeCountdownTask each second, which posts the seconds left
 * to activity.handler as message 0; GetCodeCallback and GetCodeHandler end it through
 * stopCountdown.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.GetVerificationCodeTask;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

final class GetCodeClickListener implements View.OnClickListener {

    /**
     * Host screen. Its edit fields, requestClient, countdownTimer and getCodeButton are read or
     * replaced by the branches below.
     */
    final UserRegisterGetCodeActivity activity;

    GetCodeClickListener(UserRegisterGetCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            // The braces give this case its own scope for the Intent. The break after them still
            // belongs to this case.
            case R.id.register: {
                UserSession.hideSoftKeyboard(activity);

                if (UserRegisterGetCodeActivity.checkInput(activity)) {
                    Intent intent =
                            new Intent(activity, UserRegisterActivity.class);
                    // The extras use the keys phone, code and promo. UserRegisterClickListener
                    // reads the same three keys to build the register request, so renaming one
                    // here needs the same change there.
                    intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
                    intent.putExtra("code", activity.codeEdit.getText().toString().trim());
                    intent.putExtra("promo", activity.promoCodeEdit.getText()
                            .toString().trim());
                    // Request code 1001 identifies this launch when the registration screen
                    // returns, for example with the RESULT_OK set by RegisterExitDialogListener.
                    activity.startActivityForResult(intent, 1001);
                }
            }
            break;
            case R.id.btn_getcode:
                UserSession.hideSoftKeyboard(activity);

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
                    params.put("PhoneNum", activity.phoneEdit.getText().toString().trim());
                    // VerifyType 0 marks a registration code; the forgot-password screen sends 1.
                    params.put("VerifyType", "0");
                    new GetVerificationCodeTask(activity.requestClient, params,
                            activity.getApplicationContext());

                    if (activity.countdownTimer != null) {
                        activity.countdownTimer = null;
                    }
                    // A fresh Timer is made for each request. stopCountdown, called from
                    // GetCodeCallback and GetCodeHandler, ends the lock and restores the button.
                    activity.countdownTimer = new Timer();
                    activity.getCodeButton.setBackgroundResource(R.drawable.user_regesit_button_unclick);
                    // The label starts at 60 and the first tick after 1000 ms posts 59, so the
                    // shown number drops by one each second.
                    activity.getCodeButton.setText(" 60"
                            + activity.getResources().getString(R.string.user_register_unable_get_code)
                            + " ");
                    activity.getCodeButton.setClickable(false);
                    // The TimerTask runs off the main thread, so it only posts messages and the
                    // handler changes the button.
                    activity.countdownTimer.schedule(
                            new GetCodeCountdownTask(activity), 1000, 1000);
                }
                break;
        }
    }
}
