/*
 * Handles the reply to a password change, and hides the progress indicator whatever the outcome.
 * On status "0" it clears the stored credentials, returns RESULT_OK and closes the screen. Title
 * "11006" gets a fixed wrong-original-password message, and other titles go through ErrorMessages.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class ChangePsdCallback implements ResultCallback {
  final UserChangePsdActivity activity;

  ChangePsdCallback(UserChangePsdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
    /** 隐藏动画 */
    activity.hideProgress();
    Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
            .show();
    Log.d("TAG", "onParseFailed");
  }

  @Override
  public final void onFailure() {
    /** 隐藏动画 */
    activity.hideProgress();
    Toast.makeText(activity, R.string.net_connect_failed,
            Toast.LENGTH_LONG).show();
    Log.d("TAG", "onConnectFailed");
  }

  @Override
  public final void onSuccess(Object paramObject) {
    /** 隐藏动画 */
    activity.hideProgress();
    if ((paramObject instanceof ApiResponse)) {
      ApiResponse localRegResult = (ApiResponse) paramObject;
      if (localRegResult != null) {
        if (localRegResult.status.equals("0")) {
          // Credentials are cleared before RESULT_OK is set and the screen finishes, so the caller
          // regains control only after they are gone.
          UserSession.clearCredentials(activity);
          activity.setResult(Activity.RESULT_OK);
          activity.finish();
        }else if (localRegResult.title.equals("11006")) {
          Toast.makeText(activity, "原密码错误",
                  Toast.LENGTH_SHORT).show();
        }else {
          Toast.makeText(activity, ErrorMessages.getErrorMessage(localRegResult.title),
                  Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
}
