/*
 * Bridges a WebView page to payment and related native features: Alipay, a WeChat H5 pay page
 * handed to MainActivity, a social security card SDK flow, launching a WeChat mini program, and
 * saving an image to the device. It is a process-wide singleton, and setContext must supply the
 * activity, context and WebView before any bridge method runs. Alipay and card SDK results are
 * packed into Bundles and sent to mHandler, which builds a JSON string and passes it to the page's
 * payResult or tokenResult function.
 */
package com.brarevia.mobilehospital.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.brarevia.mobilehospital.pay.PayResult;
import com.brarevia.mobilehospital.pay.TokenModule;
import com.brarevia.mobilehospital.pay.TokenReturnModule;
import com.brarevia.mobilehospital.ui.main.MainActivity;
import com.brarevia.mobilehospital.utils.DownLoadImageService;
import com.brarevia.mobilehospital.ui.ordermeal.MyWebView;
import com.pingan.ai.request.biap.Biap;
import com.ta.utdid2.android.utils.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.io.File;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 网页调用的支付接口
 */
public class PaymentObject {

    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls still share
     * one object.
     */
    private static PaymentObject instance;
    private Context mContext;
    private String alipayParam;
    private MyWebView mWebView;
    private String wxpay_token_id;
    private MainActivity mMainActivity;

    public static synchronized PaymentObject getInstance() {
        return instance == null ? (instance = new PaymentObject()) : instance;
    }

    private static final String WECHAT_APPLET_ID = "YOUR_WECHAT_APPLET_ID";

    private static final String WECHAT_APPLET_PATH = "pages/index/index?hosId=3218";

    /**
     * The fields set here stay until the next call; the bridge methods dereference them without
     * null checks.
     */
    public void setContext(MainActivity activity, Context context, MyWebView webView) {
        this.mMainActivity = activity;
        mContext = context;
        this.mWebView = webView;
    }

    @android.webkit.JavascriptInterface
    public void callWeChatApplet() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WECHAT_APPLET_ID; // 填小程序原始id
        req.path = WECHAT_APPLET_PATH; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 图片保存到本地
     *
     * @param url
     */
    @JavascriptInterface
    public void savePicture(String url) {
        onDownLoad(url);
    }

    /**
     * The download runs on a new thread. Each callback prepares a Looper on its own thread before
     * showing UI, then calls Looper.loop, which keeps that thread processing messages until its
     * Looper quits.
     */
    private void onDownLoad(String url) {
        DownLoadImageService service = new DownLoadImageService(mContext, url,
                new DownLoadImageService.ImageDownLoadCallBack() {

                    @Override
                    public void onDownLoadSuccess(File file) {
                        Looper.prepare();
                        tipDialog();
                        Looper.loop();
                    }

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        Looper.prepare();
                        tipDialog();
                        Looper.loop();
                    }

                    @Override
                    public void onDownLoadFailed() {
                        Looper.prepare();
                        Toast.makeText(mMainActivity, "图片保存失败，请开启应用存储权限！", Toast.LENGTH_SHORT).show();
                        Looper.loop();

                    }
                });
        //启动图片下载线程
        new Thread(service).start();

    }

    /**
     * The dialog cannot be cancelled by back or outside taps; only its button closes it.
     */
    public void tipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("已保存至相册。");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        builder.create().show();
    }

    @android.webkit.JavascriptInterface
    public void tokenMethod(String url, String bizId, String out_trade_no) {
        Log.i("tokenMethod", url);
        // url is appended as the query string of the base address from Biap; for example, a url of
        // "a=1" gives that base followed by "?a=1".
        String essc_url = Biap.getInstance().getLogoutValidatePwd() + "?" + url;
        // Both SDK callbacks send a what=2 message with the captured bizId and out_trade_no:
        // onResult tags it with code "6001" and onSceneResult with code "0".
        EsscSDK.getInstance().startSdk(mMainActivity, essc_url, new ESSCCallBack() {
            @Override
            public void onResult(String result) {
                //6001-----返回的数据
                Message msg2 = new Message();
                msg2.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("code", "6001");
                bundle.putString("result", result);
                bundle.putString("bizId", bizId);
                bundle.putString("out_trade_no", out_trade_no);
                msg2.setData(bundle);
                mHandler.sendMessage(msg2);
            }

            @Override
            public void onSceneResult(String result) {


                Message msg2 = new Message();
                msg2.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("code", "0");
                bundle.putString("result", result);
                bundle.putString("bizId", bizId);
                bundle.putString("out_trade_no", out_trade_no);
                msg2.setData(bundle);

                mHandler.sendMessage(msg2);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param url
     */
    @android.webkit.JavascriptInterface
    public void alipayMethod(String url) {

        // url holds JSON, not an address: body is the Alipay order string, and out_trade_no,
        // isHealthInsuranceCard, ownFee and healthInsuranceFee are echoed back to the page.
        if (url != null && !url.equals("")) {
            try {
                // getString throws when a key is missing; the catch then prints the trace and no
                // result reaches the page, even if pay has already returned.
                JSONObject json = new JSONObject(url);
                alipayParam = json.getString("body");

                if (StringUtils.isEmpty(alipayParam)) {
                    return;
                }
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);
                // 调用支付接口，获取支付结果 String result
                String result = alipay.pay(alipayParam, true);

                // PayTask.pay blocks the calling bridge thread until Alipay returns a result
                // string, which is then handed to mHandler with the order fields as a what=1
                // message.
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                bundle.putString("orderId", json.getString("out_trade_no"));
                bundle.putString("isHealthInsuranceCard", json.getString("isHealthInsuranceCard"));
                bundle.putString("ownFee", json.getString("ownFee"));
                bundle.putString("healthInsuranceFee", json.getString("healthInsuranceFee"));
                Message msg = new Message();
                msg.what = 1;
                msg.setData(bundle);
                mHandler.sendMessage(msg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 微信支付
     */
    @android.webkit.JavascriptInterface
    public void wxpayMethod(String url) {
        // url holds JSON with mweb_url and redirect_url; the order fields are read from the query
        // of the decoded redirect_url.
        if (url != null && !url.equals("")) {

            try {
                JSONObject json = new JSONObject(url);

                String redirect_url = json.optString("redirect_url");

                Uri uri = Uri.parse(URLDecoder.decode(redirect_url));
                String payType = uri.getQueryParameter("payType");
                String orderId = uri.getQueryParameter("orderId");
                String isHealthInsuranceCard = uri.getQueryParameter("isHealthInsuranceCard");
                String ownFee = uri.getQueryParameter("ownFee");
                String healthInsuranceFee = uri.getQueryParameter("healthInsuranceFee");

                // mweb_url and the redirect_url as received are concatenated into the query
                // without further encoding.
                String mweb_urlStr_leanpay = "http://leanpay.net/oauth-pay/pay/wxh5commonpay.html?" +
                        "mweb_url=" + json.optString("mweb_url") +
                        "&redirect_url=" + redirect_url;

                // Called directly on the bridge thread, not through mHandler.
                mMainActivity.CallPayEx(mweb_urlStr_leanpay, payType, orderId, isHealthInsuranceCard, ownFee, healthInsuranceFee);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns 32 hexadecimal characters: a random UUID with its four hyphens removed.
     */
    private String genNonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Bundle bundle = msg.getData();
                    String orderId = bundle.getString("orderId");
                    String isHealthInsuranceCard = bundle.getString("isHealthInsuranceCard");
                    String ownFee = bundle.getString("ownFee");
                    String healthInsuranceFee = bundle.getString("healthInsuranceFee");
                    String result = bundle.getString("result");// 同步返回需要验证的信息
                    PayResult payResult = new PayResult(result);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status mapping: "9000" is success, "8000" is a pending result, "4000" is a
                    // prompt to check that Alipay is installed, and any other value keeps the
                    // failure text; for example, "6001" keeps the failure text and reports code
                    // 6001.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为"9000"则代表支付成功
                    String resultMsg = "支付失败";
                    if (TextUtils.equals(resultStatus, "9000")) {
                        resultMsg = "支付成功";
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            resultMsg = "支付结果确认中";
                        } else {
                            // 其他值就可以认定为支付失败
                            if (TextUtils.equals(resultStatus, "4000")) {
                                resultMsg = "请确认是否安装支付宝";
                            }

                        }
                    }

                    // Integer.valueOf needs a numeric status; a null or non-numeric resultStatus
                    // throws here.
                    setReturnCodeForAlipay(Integer.valueOf(resultStatus), resultMsg, orderId, isHealthInsuranceCard, ownFee, healthInsuranceFee);
                    break;
                }

                case 2: {
                    Bundle bundle = msg.getData();
                    String code = bundle.getString("code");
                    String result = bundle.getString("result");// 同步返回需要验证的信息
                    String bizId = bundle.getString("bizId");
                    String out_trade_no = bundle.getString("out_trade_no");
                    setReturnForToken(result, code, bizId, out_trade_no);
                    break;
                }

            }
        }

    };

    /**
     * Copies sceneType and busiSeq from the parsed result when it parses, adds bizId and
     * out_trade_no, and sends the serialized model to the page's tokenResult.
     */
    public void setReturnForToken(String result, String code, String bizId, String out_trade_no) {
        TokenReturnModule model = new TokenReturnModule();
        String resStr = TextUtils.isEmpty(result) ? "" : result;
        // An empty result parses to null, and then the getters after it are skipped.
        TokenModule tokenModule = JSON.parseObject(resStr, TokenModule.class);

        if (tokenModule != null) {
            model.setSceneType(tokenModule.getSceneType());
            model.setBusiSeq(tokenModule.getBusiSeq());
        }

        // 医院
        model.setBizId(bizId);
        model.setOut_trade_no(out_trade_no);
        final String json = JSON.toJSONString(model);
        // post queues the script on the WebView's UI thread; closeSDK below runs within this call,
        // before the queued script runs.
        mWebView.post(new Runnable() {
            public void run() {
                // ------js
                mWebView.loadUrl("javascript:tokenResult(" + jsStringLiteral(json) + ")");
            }
        });
        EsscSDK.getInstance().closeSDK();
    }

    /**
     * Calls loadUrl directly, so the caller must be on the WebView's thread; for example, code 0
     * with a null message passes {"resultCode":"0","resultMsg":""}.
     */
    public void setReturnCode(int resultCode, String resultMsg) {

        resultMsg = (TextUtils.isEmpty(resultMsg)) ? "" : resultMsg;
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("resultCode", String.valueOf(resultCode));
        result.put("resultMsg", resultMsg);
        mWebView.loadUrl("javascript:payResult(" + jsStringLiteral(JSON.toJSONString(result)) + ")");
    }

    public void setReturnCodeForAlipay(int resultCode, String resultMsg, String orderId,
                                       String isHealthInsuranceCard, String ownFee, String healthInsuranceFee) {

        resultMsg = (TextUtils.isEmpty(resultMsg)) ? "" : resultMsg;
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("resultCode", String.valueOf(resultCode));
        result.put("resultMsg", resultMsg);
        // String.valueOf turns a null field into the text "null" rather than leaving it out.
        result.put("orderId", String.valueOf(orderId));
        result.put("isHealthInsuranceCard", String.valueOf(isHealthInsuranceCard));
        result.put("ownFee", String.valueOf(ownFee));
        result.put("healthInsuranceFee", String.valueOf(healthInsuranceFee));
        mWebView.loadUrl("javascript:payResult(" + jsStringLiteral(JSON.toJSONString(result)) + ")");
    }

    private static String jsStringLiteral(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

}
