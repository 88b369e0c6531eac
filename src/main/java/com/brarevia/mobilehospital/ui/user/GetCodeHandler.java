/*
 * Main-thread handler for the registration get-code button. Message 0 carries the seconds left and
 * either relabels the button or, at zero, ends the countdown. Message 1 restores the clickable
 * get-code state.
 */
package com.brarevia.mobilehospital.ui.user;

import android.os.Handler;
import android.os.Message;

import com.brarevia.mobilehospital.R;

final class GetCodeHandler extends Handler {

    final UserRegisterGetCodeActivity activity;

    GetCodeHandler(UserRegisterGetCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int left = msg.arg1;
                // At 0 seconds left, stopCountdown takes over. With ticks posting 59, 58 and so
                // on, zero arrives on the 60th tick, about a minute after the tap.
                if (left > 0) {
                    activity.getCodeButton.setText(" " + left
                            + activity.getResources().getString(R.string.user_register_unable_get_code)
                            + " ");
                } else {
                    // 时间到
                    UserRegisterGetCodeActivity.stopCountdown(activity);
                }

                break;
            // Case 1 undoes what GetCodeClickListener set on the button: normal background,
            // get-code label and clickability.
            case 1:
                // 重置猎取验证码按钮
                activity.getCodeButton.setBackgroundResource(R.drawable.user_regesit_button);
                activity.getCodeButton.setText(" "
                        + activity.getResources().getString(R.string.user_register_get_code)
                        + " ");
                activity.getCodeButton.setClickable(true);

                break;
            default:
                break;
        }
    }
}
