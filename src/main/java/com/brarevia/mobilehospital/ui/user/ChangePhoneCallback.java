/*
 * Handles the reply to the verification-code request made from the change-phone screen, and hides
 * the progress indicator on every outcome. Parse and connection failures also stop the countdown
 * and show a long toast. A reply with a non-"0" status shows the mapped error text and stops the
 * countdown.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class ChangePhoneCallback implements ResultCallback {
  final UserChangePhoneActivity activity;

  ChangePhoneCallback(UserChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
    UserChangePhoneActivity.stopCountdown(activity);
    /** 隐藏动画 */
    activity.hideProgress();
    Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
            .show();
    Log.d("TAG", "onParseFailed");
  }

  @Override
  public final void onFailure() {
    UserChangePhoneActivity.stopCountdown(activity);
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
      // On status "0" nothing else happens here, so the countdown keeps running.
      if (!localRegResult.status.equals("0")) {
        Toast.makeText(activity, ErrorMessages.getErrorMessage(localRegResult.title),
                Toast.LENGTH_SHORT).show();
        UserChangePhoneActivity.stopCountdown(activity);
      }
    }
  }
}
