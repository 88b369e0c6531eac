/*
 * Handles the reply to submitting the new phone number, and hides the progress indicator on every
 * outcome. A BaseRecord with status "0" shows a success toast, returns RESULT_OK to the caller and
 * closes the screen. Any other status shows the text ErrorMessages maps from the reply's title,
 * and parse or connection failures show long toasts.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class ChangePhoneSubmitCallback implements ResultCallback {
  final UserChangePhoneActivity activity;

  ChangePhoneSubmitCallback(UserChangePhoneActivity activity) {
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
    // A reply that is not a BaseRecord gets nothing beyond the hidden progress indicator.
    if ((paramObject instanceof BaseRecord)) {
      BaseRecord localRegResult = (BaseRecord) paramObject;
      if (localRegResult != null) {
        if (localRegResult.status.equals("0")) {
          Toast.makeText(activity, "修改成功",
                  Toast.LENGTH_SHORT).show();
          activity.setResult(Activity.RESULT_OK);
          activity.finish();
        } else {
          Toast.makeText(activity, ErrorMessages.getErrorMessage(localRegResult.title),
                  Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
}
