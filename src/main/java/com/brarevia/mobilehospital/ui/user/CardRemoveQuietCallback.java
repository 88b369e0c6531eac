/*
 * Handles a card-removal reply for UserCardInfoActivity without touching stored preferences. The
 * loader is dismissed on each path. Status "0" shows a success toast and finishes the screen. Any
 * other status is dropped without feedback, and connection and parse failures show the shared
 * messages.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CardRemoveQuietCallback implements ResultCallback {
    final UserCardInfoActivity activity;

    CardRemoveQuietCallback(UserCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("UserCardInfoActivity", "onConnectFailed");
        activity.dismissLoading();
        activity.showMessage(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.dismissLoading();
        if ("0".equals(((BaseRecord) obj).status)) {
            activity.showToast("移除成功");
            activity.finish();
        }
    }

    @Override
    public final void onComplete() {
        Log.d("UserCardInfoActivity", "onParseFailed");
        activity.dismissLoading();
        activity.showMessage(R.string.parse_data_failed);
    }

}
