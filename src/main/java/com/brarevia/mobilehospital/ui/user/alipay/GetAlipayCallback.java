/*
 * Receives the server's reply to a payment-order request, builds the full signed payment string
 * from it and starts payment on a new thread. On connection or parse failure it shows a toast
 * through the owning task instead. The task supplies the unsigned order string, the sign-type
 * parameter and the toast helper, and later receives the payment result through its handler.
 */
package com.brarevia.mobilehospital.ui.user.alipay;

import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PaymentItemList;
import com.brarevia.mobilehospital.bean.payment.PaymentReference;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class GetAlipayCallback implements ResultCallback {
    final GetAlipayTask task;

    GetAlipayCallback(GetAlipayTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object result) {
        PaymentItemList list = (PaymentItemList) result;
        // Expects the reply list to have at least one item; only the first is read, as the
        // reference that holds the signature.
        PaymentReference reference = (PaymentReference) list.items.get(0);
        String signInfo;
        try {
            signInfo = URLEncoder.encode(reference.getReference(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If UTF-8 encoding is unavailable, the signature becomes an empty string rather than
            // stopping the payment.
            signInfo = "";
        }
        // Joins the order string, the quoted URL-encoded signature and the sign type with
        // ampersands, e.g. ...&return_url="m.alipay.com"&sign="abc"&sign_type="RSA".
        StringBuilder sb = new StringBuilder(String.valueOf(task.orderInfo));
        sb.append("&sign=").append('"').append(signInfo).append('"');
        sb.append("&");
        sb.append(GetAlipayTask.buildOrderParam());
        // Payment runs on its own thread; its result comes back to the main thread through the
        // task's handler.
        PayRunnable payRunnable = new PayRunnable(this, sb.toString());
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public final void onFailure() {
        Log.d("GetAlipayTask", "onConnectFailed");
        task.showToast(R.string.net_connect_failed);
    }

    @Override
    public final void onComplete() {
        // This callback is handled as a data-parse failure: it logs and shows the parse-failed
        // message.
        Log.d("GetAlipayTask", "onParseFailed");
        task.showToast(R.string.parse_data_failed);
    }
}
