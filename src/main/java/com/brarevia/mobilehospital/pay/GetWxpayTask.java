/*
 * Starts an app payment in two steps. doInBackground hands userParam unchanged to onPostExecute,
 * which asks GetWxpaySignAction for a signature from the app's server. On success, a worker thread
 * adds the signature to wxParam, posts selected fields as XML to the payment gateway, and parses
 * the XML reply into a new wxParam. mHandler then checks the reply's status and starts
 * PayPlugin.unifiedAppPay with its token_id, so the context must be an Activity.
 */
package com.brarevia.mobilehospital.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.base.HttpDataUiListener;
import com.brarevia.mobilehospital.utils.Md5Util;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.switfpass.pay.service.GetPrepayIdResult;
import com.switfpass.pay.utils.Util;
import com.switfpass.pay.utils.XmlUtils;

import java.util.HashMap;
import java.util.Map;

public class GetWxpayTask extends AsyncTask<Void, Void, Map<String, String>> {
    private static final String TAG = "GetWxpayTask";

    private Toast mToast;

    /**
     * Gateway fields. The caller's map gains a "sign" entry, and the field is then replaced by the
     * parsed gateway reply.
     */
    private Map<String, String> wxParam;

    /**
     * Fields sent to the app's server for signing; doInBackground passes them through untouched.
     */
    private Map<String, String> userParam;

    private Context context;

    public GetWxpayTask(Context context, Map<String, String> wxParam, Map<String, String> userParam) {
        this.context = context;
        this.wxParam = wxParam;
        this.userParam = userParam;
    }

    protected void onPreExecute() {

    }

    protected void onPostExecute(Map<String, String> result) {
        // result is null only when userParam was null.
        if (result == null) {
            Toast.makeText(context, "订单创建失败", Toast.LENGTH_LONG).show();
        } else {
            new GetWxpaySignAction(mWxpaySignListener, result, context);
        }
    }

    protected void onCancelled(){
        super.onCancelled();
    }

    @Override
    protected Map<String, String> doInBackground(Void... arg0) {
        // No real background work happens here: the map is returned so onPostExecute, on the main
        // thread, can start the signing request.
        return userParam;
    }

    /**
     * onSucceed casts data to WxpaySignList and reads its first bean, so it depends on the list
     * being non-empty.
     */
    private HttpDataUiListener mWxpaySignListener = new HttpDataUiListener(new HttpDataUiListener.Callback() {
        @Override
        public void onSucceed(final Object data) {
            // The gateway POST is blocking network I/O, so it runs on a new thread, and its result
            // goes back to the UI through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WxpaySignList wxpaySignList = (WxpaySignList) data;
                    WxpaySignBean bean = wxpaySignList.list.get(0);
                    wxParam.put("sign", bean.getSign());

                    // The signature goes under "Sign", while the other twelve keys keep their
                    // wxParam names. Only these thirteen fields go into the request.
                    Map<String, String> resultunifiedorder = new HashMap<String, String>();
                    resultunifiedorder.put("Sign", wxParam.get("sign"));
                    resultunifiedorder.put("body", wxParam.get("body"));
                    resultunifiedorder.put("charset", wxParam.get("charset"));
                    resultunifiedorder.put("device_info", wxParam.get("device_info"));
                    resultunifiedorder.put("mch_create_ip", wxParam.get("mch_create_ip"));
                    resultunifiedorder.put("mch_id", wxParam.get("mch_id"));
                    resultunifiedorder.put("nonce_str", wxParam.get("nonce_str"));
                    resultunifiedorder.put("notify_url", wxParam.get("notify_url"));
                    resultunifiedorder.put("out_trade_no", wxParam.get("out_trade_no"));
                    resultunifiedorder.put("service", wxParam.get("service"));
                    resultunifiedorder.put("sign_type", wxParam.get("sign_type"));
                    resultunifiedorder.put("total_fee", wxParam.get("total_fee"));
                    resultunifiedorder.put("version", wxParam.get("version"));

                    String xmlString = XmlUtils.toXml(resultunifiedorder);
                    byte[] buf = Util.httpPost("https://pay.swiftpass.cn/pay/gateway", xmlString);

                    // An empty or failed reply ends the thread without posting a message.
                    if (buf == null || buf.length == 0) {
                        return;
                    }
                    String content = new String(buf);
                    GetPrepayIdResult prepayIdResult = new GetPrepayIdResult();
                    prepayIdResult.parseFrom(content);
                    try {
                        // The parsed reply replaces wxParam and is posted to the handler. A parse
                        // exception is only logged, and nothing is posted.
                        wxParam = XmlUtils.parse(content);
                        Message msg = new Message();
                        msg.what = PayConstants.SDK_PAY_FLAG;
                        msg.obj = wxParam;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onParseFailed() {
            Log.d(TAG, "onParseFailed");
            showToast(R.string.parse_data_failed);
        }

        @Override
        public void onConnectFailed() {
            Log.d(TAG, "onConnectFailed");
            showToast(R.string.net_connect_failed);
        }
    });

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this task.
     * Constructing the task on the main thread is what lets handleMessage show toasts and start
     * the payment UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what != PayConstants.SDK_PAY_FLAG) {
                return;
            }

            Map<String, String> wxpayTemp = (Map<String, String>) msg.obj;
            String status = wxpayTemp.get("status");
            // A reply without a status entry makes this call throw.
            if (status.equalsIgnoreCase("0")) {
                // 如果status 为0 表示创建订单成功

                RequestMsg xmlMsg = new RequestMsg();
                xmlMsg.setTokenId(wxpayTemp.get("token_id"));
                xmlMsg.setTradeType(MainApplication.WX_APP_TYPE);
                xmlMsg.setAppId(PayConstants.appid);
                PayPlugin.unifiedAppPay((Activity) context, xmlMsg);
            } else {
                Toast.makeText(context, "获取prepayid失败", Toast.LENGTH_LONG).show();
            }
        };
    };

    /**
     * Overload that takes a resource id and looks the text up through the context.
     */
    void showToast(int msgResId) {
        showToast(context.getString(msgResId));
    }

    /**
     * Reuses one Toast and only swaps its text, so repeated errors update a single message instead
     * of stacking.
     */
    private void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }

        mToast.show();
    }

    /**
     * Hashes the current milliseconds concatenated with transaction_id. For example, time 123 and
     * id "T1" hash "123T1", so the same id yields different numbers at different milliseconds.
     */
    public static String getOutTradeNo(String transaction_id) {

        Long startTime = System.currentTimeMillis();
        String outTradeNo = Md5Util.md5Short(String.valueOf(startTime) + transaction_id);
        return outTradeNo;
    }
}
