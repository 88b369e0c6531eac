/*
 * Loads a URL from the launching Intent into a WebView and exposes this activity to the page's
 * JavaScript as "Native", so the page can drive face recognition, QR scanning, toolbar title, back
 * icon, scan button and screen brightness, and can pass scene results to the static ESSCCallBack.
 * Native results go back to the page as "javascript:Hybrid..." calls through loadUrl or
 * evaluateJavascript. start() must store the callback before the activity opens. The page loads
 * once, in the first onStart, and onDestroy tears down the WebView and clears the callback. Back
 * presses first ask the page whether it handled them before going back in history or closing the
 * SDK.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pingan.ai.request.biap.bean.CheckPhotoBean;
import com.pingan.ai.request.biap.bean.CheckPhotoReultBean;
import com.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;
import hc.mhis.paic.com.essclibrary.listener.PayCallBack;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.utils.ScreenUtil;

import java.util.Map;

/**
 * Implements PingAnFaceLitener so face results arrive in onResult, and PayCallBack so onpulldesk
 * can load a URL into this WebView.
 */
public class ESSCMainActivity extends ESSCBaseActivity implements PingAnFaceLitener, PayCallBack {
    public WebView webView; // 网页 view
    public ImageView mIvBack;
    public String url; // url
    /**
     * Guards onStart so the URL loads only on the first start and returning from the scan or face
     * screens does not reload the page.
     */
    public boolean isFirst = true;
    public TextView mtvScan,mtvTitle;
    public ProgressBar progressBar;
    /**
     * Created on the activity's thread; JavaScript interface methods run on a WebView background
     * thread, so they post view changes through this handler.
     */
    public Handler handler = new Handler();
    public RelativeLayout title;

    @Override
    public void baseInit(Bundle savedInstanceState) {
        // Registers this instance under the key "ess" in the shared static EsscSDK.destoryMap.
        EsscSDK.destoryMap.put("ess",this);
        // Null when the extra is absent; the value is only loaded later, in onStart.
        url = getIntent().getStringExtra("url");
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.essc_activity_main;
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.essc_web_content);
        title = (RelativeLayout) findViewById(R.id.rl_toolbar);
        mtvScan = (TextView) findViewById(R.id.tv_scan);
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // Each colour from the base class is applied only when non-empty, otherwise the layout's
        // defaults stay.
        if (!TextUtils.isEmpty(mTitleColor)) {
            setTitleandStateColor(title);
        }
        if (!TextUtils.isEmpty(mTextColor)){
            setTextsColor(mtvScan,mtvTitle);
        }
        if (!TextUtils.isEmpty(mBackIconColor)){
            setBackIconColor(mIvBack, R.mipmap.essc_iv_close);
        }
        WebSettings settings = webView.getSettings();
        // Remote WebView debugging is switched on only for debuggable builds on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            settings.setDomStorageEnabled(true);
        }
        settings.setUseWideViewPort(true);
        // With LOAD_NO_CACHE every load is fetched from the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Pins text zoom at 100 percent so page text does not scale with the WebView's zoom
            // setting.
            settings.setTextZoom(100);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 兼容https导入http图片
        }
        // Appends a client marker to the default user agent so the page can detect it is running
        // inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + "JinbaoxinClient"); // 自定义浏览器userAgent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // 软件绘制
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 与原生交互的类
        webView.addJavascriptInterface(this, "Native");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl
            ) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
            }


            // 原网页加载完毕回调  
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("url", url);
                // onPageFinished runs on the main thread, so the toolbar can be set directly; an
                // empty page title leaves the current toolbar text unchanged.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)){
                    mtvTitle.setText(title);
                }
            }
        });


        // 规定响应WebChromeClient .  
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Above 90 the bar is hidden, and nothing here shows it again, so later
                // navigations show no progress.
                if(newProgress > 90) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back icon follows the same route as the hardware back key.
                canGoBack();
            }
        });
        mtvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onActivityResult handles request code 1, the code
                // ESSCScanCodeActivity.toScanActivity uses.
                EsscSDK.instance.startScanCode(ESSCMainActivity.this);
            }
        });
        // Registered here and set to null in onDestroy.
        EsscSDK.instance.setmPayCallBack(this);
    }

    /**
     * Static, so it is shared by every instance; start() overwrites it and onDestroy clears it.
     */
    public static ESSCCallBack esscCallBackL;
    public static void start(Context context,String url, ESSCCallBack esscCallBack) {
        esscCallBackL = esscCallBack;
        Intent starter = new Intent(context, ESSCMainActivity.class);
        starter.putExtra("url",url);
        context.startActivity(starter);
    }


    // 与原生交互方法 start -----------------------


    /**
     * 场景结果回调
     *
     * @param payresult
     */
    @JavascriptInterface
    public void callSceneTypeToNativeJsonStr(String payresult) {
        // Called on the JavaScript thread, so the callback runs off the main thread.
        if (esscCallBackL != null) {
            esscCallBackL.onSceneResult(payresult);
        }
    }

    /**
     * 启动人脸识别
     *
     * @param jsonStr
     */

    @JavascriptInterface
    public void callPingAnFaceSDK(String jsonStr) {
        // Null or empty input shows a toast and starts nothing.
        if (TextUtils.isEmpty(jsonStr)) {
            Toast.makeText(this, "\u4eba\u8138\u8bc6\u522b\u5524\u8d77\u5931\u8d25", Toast.LENGTH_LONG).show();
            return;
        }
        LogUtils.e("face", jsonStr);
        // Parsed twice: once as a raw Map to read the "X-TOKEN" key, once as the bean; e.g.
        // {"faceType":4,"X-TOKEN":"t1"} gives busiType "04" and token "t1", and a missing key
        // leaves the token null.
        Map  maps = JSONObject.parseObject(jsonStr,Map.class);
        CheckPhotoBean checkPhotoBean = JSONObject.parseObject(jsonStr, CheckPhotoBean.class);
        // faceType 4 forces busiType to "04", replacing any busiType sent in the JSON.
        if (checkPhotoBean.getFaceType() == 4) {
            LogUtils.e("face", "\u517b\u8001\u8ba4\u8bc1");
            checkPhotoBean.setBusiType("04");
        }
        checkPhotoBean.setToken((String) maps.get("X-TOKEN"));
        // Passing this as the listener routes the recognition result to onResult.
        EsscSDK.instance.startPaFace(ESSCMainActivity.this, checkPhotoBean,this);
    }
    /**
     * 启动人脸识别(活体识别)
     *
     * @param jsonStr
     */

    @JavascriptInterface
    public void callPingAnFaceSDKLiveAuth(String jsonStr) {
        // Apart from the log tag it follows the same steps as callPingAnFaceSDK, including the
        // same startPaFace call.
        if (TextUtils.isEmpty(jsonStr)) {
            Toast.makeText(this, "\u4eba\u8138\u8bc6\u522b\u5524\u8d77\u5931\u8d25", Toast.LENGTH_LONG).show();
            return;
        }
        LogUtils.e("face", jsonStr);
        Map maps = JSONObject.parseObject(jsonStr,Map.class);
        CheckPhotoBean checkPhotoBean = JSONObject.parseObject(jsonStr, CheckPhotoBean.class);
        if (checkPhotoBean.getFaceType() == 4) {
            LogUtils.e("live", "\u517b\u8001\u8ba4\u8bc1");
            checkPhotoBean.setBusiType("04");
        }
        checkPhotoBean.setToken((String) maps.get("X-TOKEN"));
        EsscSDK.instance.startPaFace(ESSCMainActivity.this,checkPhotoBean,this);
    }


    @Override
    public void onResult(CheckPhotoReultBean checkPhotoReultBean) {
        // The bean is serialized to JSON and inlined as an object literal argument, so the page
        // receives a parsed object, not a string.
        webView.loadUrl(new StringBuilder().append("javascript:Hybrid.nativTojsParamWithJson(")
                .append(JSONObject.toJSONString(checkPhotoReultBean)).append(")").toString()); // 将人脸识别结果返回前端

    }

    /**
     * 设置页面title
     *
     * @param title
     */
    @JavascriptInterface
    public void setNativeTitle(final String title) {
        // Posted to the main thread because views cannot be changed from the JavaScript thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(title)) {
                    mtvTitle.setText(title);
                }
            }
        });


    }

    @JavascriptInterface
    public void jsCallToNativeWithDict(String sceneinfo) {
        // Forwards the raw string to onResult, whereas callSceneTypeToNativeJsonStr uses
        // onSceneResult.
        if (esscCallBackL != null) {
            esscCallBackL.onResult(sceneinfo);
        }
    }

    /**
     * web 页面申请屏幕亮度参数
     */
    @JavascriptInterface
    public void setScreenBrightandDark(final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The raw parameter string is handed to ScreenUtil on the main thread.
                ScreenUtil.setActivityBrightness(param, ESSCMainActivity.this);
            }
        });
    }

    /**
     * 关闭联动界面
     */
    @JavascriptInterface
    public void h5closeSDK() {
        // Shares closeSDKBack with the back path, so closing from the page and backing out report
        // the same result.
        closeSDKBack();
    }

    private void closeSDKBack() {
        if (esscCallBackL != null) {
            // Sends the fixed payload {"actionType":"111"} to the host callback before EsscSDK
            // closes.
            esscCallBackL.onResult("{\"actionType\":\"111\"}");
        }
        EsscSDK.instance.closeSDK();
    }

    /**
     * 是否保留返回键
     */
    @JavascriptInterface
    public void setBackIconWithCloseImage(final boolean flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // true shows the close icon and false the back arrow, tinted through
                // setBackIconColor when a back icon colour is configured.
                if (flag) {
                    if (!TextUtils.isEmpty(mBackIconColor)){
                        setBackIconColor(mIvBack,R.mipmap.essc_iv_close);
                    }else {
                        mIvBack.setImageResource(R.mipmap.essc_iv_close);
                    }            } else {
                    if (!TextUtils.isEmpty(mBackIconColor)){
                        setBackIconColor(mIvBack,R.mipmap.essc_iv_back);
                    }else {
                        mIvBack.setImageResource(R.mipmap.essc_iv_back);
                    }
                }
            }
        });
    }

    /**
     * 设置右侧是否显示扫描
     *
     * @param isShow
     */
    @JavascriptInterface
    public void setNativeScan(final boolean isShow) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // GONE instead of INVISIBLE lets the toolbar layout reclaim the space.
                if (isShow) {
                    mtvScan.setVisibility(View.VISIBLE);
                } else {
                    mtvScan.setVisibility(View.GONE);
                }
            }
        });


    }

    @JavascriptInterface
    public void callScanCodeSDK() {
        // Same effect as tapping the toolbar scan button; the result arrives in onActivityResult.
        EsscSDK.instance.startScanCode(this);
    }

// 与原生交互方法 end -----------------------


    /**
     * 扫描回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches ESSCScanCodeActivity, which already JSON-quotes the text: scanning abc
        // gives "abc" and the call Hybrid.nativTojsScanWithJson("abc"); a failed scan gives an
        // empty string and a call with no argument.
        if (requestCode == 1) {
            // Backing out of the scan screen returns no data, so nothing is sent to the page.
            if (data != null) {
                String result = data.getStringExtra("scanresult");
                LogUtils.e("scan", result);
                webView.loadUrl("javascript:Hybrid.nativTojsScanWithJson(" + result + ")");
            }
        }

    }

    /**
     * 使网页支持回退操作
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the activity's default back handling is not
        // reached and canGoBack decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕捉返回按键
            canGoBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * onpause 函数中pause WebView
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers for all WebViews in the process, not just this
            // one; onResume restarts them.
            webView.pauseTimers();
        }
    }

    /**
     * onResume 函数中 resume WebView
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after baseInit, so url and webView are set by the time the first load happens.
        if (isFirst) {
            isFirst = false;
            webView.loadUrl(url);
        }
    }

    /**
     * onDestroy 函数中销毁WebView
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            // Timers are process-wide and were paused in onPause, so they are resumed before
            // destroying to keep other WebViews running.
            webView.resumeTimers();
            // The WebView is detached from its parent before being destroyed.
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Drops runnables still queued by JavaScript calls, e.g. a pending title change, so they
        // do not reach destroyed views.
        handler.removeCallbacksAndMessages(null);
        EsscSDK.instance.setmPayCallBack(null);
        if (esscCallBackL !=null){
            esscCallBackL = null;
        }
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent replaces url; it is loaded only when non-empty, on the main thread and with
        // a live WebView.
        url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url) && EsscSDK.instance.isMainThread() && webView != null) {
            webView.loadUrl(url);
        }

    }

    @Override
    public void onpulldesk(String massage) {
        // The message is loaded as a URL, only on the main thread.
        if (EsscSDK.instance.isMainThread() && webView != null) {
            webView.loadUrl(massage);
        }
    }

    /**
     * evaluateJavascript returns the page's result JSON-encoded: a boolean true arrives as "true"
     * and means the page handled back; "false", "null" (function missing) or a string "\"true\""
     * all fall through to canBack.
     */
    private void canGoBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("Hybrid.nativTojsbackWithClose()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!value.equals("true")) {
                        canBack();
                    }

                }
            });
        } else {
            // Before KitKat the page cannot be asked, so back closes the SDK outright.
            closeSDKBack();
        }

    }

    private void canBack() {
        // Steps back through page history; once history is empty the WebView is destroyed and the
        // SDK closed.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.destroy();
            closeSDKBack();
        }
    }
}
