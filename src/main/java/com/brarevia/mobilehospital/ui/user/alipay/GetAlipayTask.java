/*
 * Starts a payment for one order. The background step does no work, and onPostExecute, on the main
 * thread, sends the stored parameter map to the server through PaymentOrderRequest. The reply
 * reaches GetAlipayCallback, which signs the order string kept here and hands it to PayRunnable;
 * PayRunnable posts the result to the PayResultHandler created in the constructor. The context
 * sits in a static field so PayRunnable can reach it, and both payment and result handling cast it
 * to Activity. buildOrderInfo is a static helper that makes an order string of the kind passed to
 * the constructor.
 */
package com.brarevia.mobilehospital.ui.user.alipay;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.a.a.payment.PaymentOrderRequest;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.Map;

public final class GetAlipayTask extends AsyncTask {
    /**
     * Static, so it is shared by every instance: each new task overwrites it, and PayRunnable
     * reads it directly.
     */
    static Context context;
    Handler handler;
    String orderInfo;
    private Map params;

    private HttpResultListener resultCallback = new HttpResultListener(
            new GetAlipayCallback(this));

    public GetAlipayTask(Context context, Map params, String orderinfo) {
        // The handler is made here, so the task must be built on a thread with a Looper, normally
        // the main thread, which is where payment results are then handled.
        this.handler = new PayResultHandler(this);
        this.context = context;
        this.params = params;
        this.orderInfo = orderinfo;
    }

    // 签名方式参数
    static String buildOrderParam() {
        return "sign_type=\"RSA\"";
    }

    /**
     * create the order info. 创建订单信息
     */
    public static String buildOrderInfo(String payType, String productDesc,
            String price, String bookingNo) {
        // Builds quoted key="value" pairs joined by ampersands. out_trade_no is a short MD5 of the
        // current time in milliseconds followed by the booking number, so calls made at different
        // milliseconds give different trade numbers for the same booking.
        String orderInfo = "partner=" + '"' + "YOUR_PARTNER_ID" + '"';
        orderInfo += "&seller_id=" + '"' + "seller@payments.example" + '"';
        orderInfo += "&out_trade_no=" + '"'
                + Md5Util.md5Short(String.valueOf(System.currentTimeMillis())
                        + bookingNo) + '"';
        orderInfo += "&subject=" + '"' + payType + '"';
        orderInfo += "&body=" + '"' + productDesc + '"';
        orderInfo += "&total_fee=" + '"' + price + '"';
        orderInfo += "&notify_url=" + '"' + AlipayNotifyUrl.NOTIFY_URL + '"';
        orderInfo += "&service=" + '"' + "mobile.securitypay.pay" + '"';
        orderInfo += "&payment_type=" + '"' + "1" + '"';
        orderInfo += "&_input_charset=" + '"' + "utf-8" + '"';
        // 超时时间30分钟
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=" + '"' + "m.alipay.com" + '"';

        return orderInfo;
    }

    private Toast toast;

    /**
     * Reuses one Toast, so a new message replaces the one on screen instead of queuing behind it.
     */
    final void showToast(int id) {
        String text = context.getString(id);
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // No background work: the map given to the constructor goes straight to onPostExecute.
        return this.params;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Map resultParams = (Map) result;

        // A null map ends here with a failure toast, and no request is made.
        if (resultParams == null) {
            Toast.makeText(context, "订单创建失败", Toast.LENGTH_LONG).show();
        } else {
            // Only constructed here; the server's reply reaches GetAlipayCallback through
            // resultCallback.
            new PaymentOrderRequest(resultCallback, resultParams, context);
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }
}
