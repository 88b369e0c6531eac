/*
 * Handler for the reset-password screen's code button. Message what 0 with a positive arg1 shows
 * that many seconds left, and zero or less calls stopCountdown. What 1 restores the normal
 * background, the get-code label and clickability.
 */
package com.brarevia.mobilehospital.ui.user;

import android.os.Handler;
import android.os.Message;

import com.brarevia.mobilehospital.R;

final class FindPswCountdownHandler extends Handler {
  final UserFindPswActivity activity;

  FindPswCountdownHandler(UserFindPswActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
      case 0:
        int j = message.arg1;
        // Example: arg1 5 writes " 5" followed by the waiting text, while arg1 0 ends the
        // countdown.
        if (j > 0) {
          activity.getCodeButton.setText(" " + j
                  + activity.getResources().getString(
                  R.string.user_register_unable_get_code) + " ");
          break;
        }

        UserFindPswActivity.stopCountdown(activity);
        break;
      case 1:
        activity.getCodeButton.setBackgroundResource(R.drawable.user_regesit_button);
        activity.getCodeButton.setText(" "
                + activity.getResources().getString(
                R.string.user_register_get_code) + " ");
        activity.getCodeButton.setClickable(true);
        break;
      default:
        break;
    }
  }
}
