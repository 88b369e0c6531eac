/*
 * Reacts to a reply delivered as a string map. A resultCode of "1" shows a success toast and goes
 * straight on to submitNewCard. Any other code closes the progress indicator and shows a busy
 * message, and failures show a network or parse error.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.HashMap;

final class BindCardSubmitCallback implements ResultCallback {
    final BindFamilyCardNewActivity activity;

    BindCardSubmitCallback(BindFamilyCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("BindFamilyCardNewActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToastById(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d("BindFamilyCardNewActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToastById(R.string.parse_data_failed);
    }

    @Override
    public void onSuccess(Object result) {
        // Unchecked cast to HashMap<String, String>; a missing "resultCode" key yields null, which
        // takes the else branch below.
        HashMap<String, String> map = (HashMap<String, String>) result;
        String resultCode = map.get("resultCode");
        map.get("resultMsg");

        // Unlike the other callbacks, this one dismisses the progress indicator only when the request did not succeed.
        if ("1".equals(resultCode)) {
            activity.showToast("转正操作成功！");
            activity.submitNewCard();
        } else {
            activity.dismissProgress();
            activity.showToast("系统繁忙！");
        }
    }
}
