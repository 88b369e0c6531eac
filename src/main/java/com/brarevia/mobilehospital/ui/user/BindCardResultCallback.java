/*
 * Reacts to the reply of a card submission. Only a BaseRecord result is acted on, and its status
 * decides the outcome. The screen may close with a success toast, a mismatch toast may appear, the
 * server's own content text may be shown, or the health-card row may be revealed so a card number
 * can be typed. Failures close the progress indicator and show a network or parse error.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class BindCardResultCallback implements ResultCallback {
    final BindFamilyCardNewActivity activity;

    BindCardResultCallback(BindFamilyCardNewActivity activity) {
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
        // A result of any other type, or null, is ignored by this method.
        if (result instanceof BaseRecord) {
            // 停止进度条
            activity.dismissProgress();
            BaseRecord baseResult = (BaseRecord) result;
            if (baseResult.status.equals("0")) {
                activity.showToast("绑定成功");
                activity.finish();
            } else if ("11024".equals(baseResult.status)) {
                activity.showToast("姓名与身份证不一致");
            } else if ("11025".equals(baseResult.status)) {
                // For "11025" the text comes from the reply's content instead of a fixed string;
                // statuses not listed here produce no message.
                activity.showToast(baseResult.content);
            } else if ("20012".equals(baseResult.status)) {
                activity.showToast("未找到健康卡，请输入！");
                activity.findViewById(R.id.layout_newcard_healthcard).setVisibility(
                        View.VISIBLE);
            }
        }
    }
}
