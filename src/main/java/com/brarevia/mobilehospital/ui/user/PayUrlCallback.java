/*
 * Shows the payment page returned for a recharge in UserCardRechargeActivity. Each callback first
 * dismisses the progress indicator. A NoticeBean with non-empty content makes the web view visible
 * and renders it; empty content shows a toast saying the payment link is empty. Connection and
 * parse failures show the shared string resources.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.NoticeBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class PayUrlCallback implements ResultCallback {
    final UserCardRechargeActivity activity;

    PayUrlCallback(UserCardRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("UserCardInfoActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.dismissProgress();
        NoticeBean paymentResult = (NoticeBean) obj;
        if (!TextUtils.isEmpty(paymentResult.getContent())) {
            activity.webView.setVisibility(View.VISIBLE);
            // The content is HTML markup, not a URL. With a null base URL and a null history URL,
            // it is rendered in place as UTF-8 text/html.
            activity.webView.loadDataWithBaseURL(null, paymentResult.getContent(), "text/html", "utf-8", null);
            return;
        }
        activity.showToast("获取支付链接为空！");
    }

    @Override
    public final void onComplete() {
        Log.d("UserCardInfoActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToast(R.string.parse_data_failed);
    }

}
