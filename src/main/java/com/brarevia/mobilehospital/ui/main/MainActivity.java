/*
 * Hosts a web app in a WebView inside a pull-to-refresh layout and bridges it to native features.
 * findViewById inflates the layout, registers the upgrade receiver and asks for install and
 * storage permissions. setEventListener then configures the view, its settings and the JavaScript
 * bridges, and loadData opens the home address from BasePreference. Payment requests arrive
 * through CallPay and CallPayEx and are posted to payHandler, which either starts GetWxpayTask or
 * saves order details in the "paydata" preferences before loading the payment link.
 * MyWebViewClient later reads those saved details back to complete the payment-result URL, then
 * clears them, while isPageLoading gates refreshes.
 */
package com.brarevia.mobilehospital.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.base.BaseActivity;
import com.brarevia.mobilehospital.base.BasePreference;
import com.brarevia.mobilehospital.base.HttpConstants;
import com.brarevia.mobilehospital.js.Console;
import com.brarevia.mobilehospital.js.JavaScriptObject;
import com.brarevia.mobilehospital.js.PaymentObject;
import com.brarevia.mobilehospital.js.UpgradeAPK;
import com.brarevia.mobilehospital.pay.GetWxpayTask;
import com.brarevia.mobilehospital.receiver.UpgradeToFinishReceiver;
import com.brarevia.mobilehospital.ui.ordermeal.MyWebView;
import com.brarevia.mobilehospital.ui.ordermeal.OrderMealChromeClient;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = MainActivity.class.getSimpleName();
    private SwipeRefreshLayout mSwipeLayout;
    private MyWebView mWebView;
    private Button mBtWeChat;
    /**
     * Kept as a field so MyWebViewClient can switch JavaScript on or off for each URL after
     * configWebSettings has filled it in.
     */
    private WebSettings settings;// 设置一些参数
    private long currentGoBackTime;
    /**
     * Holds the time of the previous unhandled back press for the press-twice-to-exit check in
     * onKeyDown; -1 means no press has been recorded yet.
     */
    private long lastGoBackTime = -1;
    /**
     * True from onPageStarted until onPageFinished or onReceivedError; onRefresh does not reload
     * while it is set.
     */
    private boolean isPageLoading;
    private boolean hasNoticeUpgrade = false;
    /**
     * Registered in findViewById and unregistered in onDestroy, so the two calls must stay paired.
     */
    private UpgradeToFinishReceiver upgradeToFinishReceiver;

    /**
     * Message shown by EasyPermissions when it asks for the storage permissions in PERMS.
     */
    String PERMISSION_STORAGE_MSG = "请授予存储权限，否则影响电子发票保存";
    int PERMISSION_STORAGE_CODE = 10001;
    String[] PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    public void findViewById() {
        // The layout must be inflated first, because the view lookups below return nothing without
        // it.
        setContentView(R.layout.activity_main);
        mWebView = (MyWebView) findViewById(R.id.wv_main);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(2, 169, 159));
        // Lets the upgrade dialog be opened by any broadcast carrying the CreateUpgradeDialog
        // action while this activity is registered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CreateUpgradeDialog");
        intentFilter.addAction("UpgradeToFinish");
        upgradeToFinishReceiver = new UpgradeToFinishReceiver();
        this.registerReceiver(upgradeToFinishReceiver, intentFilter);
        // Both steps may open system screens; the install-permission settings screen is started
        // before the storage permission request.
        installProcess();
        checkPermiss();
    }

    private void checkPermiss() {
        // Asks only when at least one permission in PERMS is missing, using
        // PERMISSION_STORAGE_CODE as the request code.
        if(!EasyPermissions.hasPermissions(this, PERMS)) {
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, PERMS);
        }
    }

    /**
     * From Android 8.0 on, sends the user to the system setting that lets this app install
     * packages when that right is missing. On older versions it does nothing.
     */
    private void installProcess() {
        boolean haveInstallPermission;
        //兼容判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0判断是否允许安装未知来源权限
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                //跳转到设置界面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startInstallPermissionSettingActivity();
                }
                return;
            }
        }

    }

    //开启设置安装未知来源应用权限界面
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startInstallPermissionSettingActivity() {
        // The package: URI scopes the settings screen to this app; the result comes back under
        // request code 10086.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void setEventListener() {
        // These calls use mWebView and mSwipeLayout, so they must run after findViewById has
        // assigned them. configWebView also installs the client whose callbacks drive
        // isPageLoading.
        configWebView();
        configWebSettings();
        configJavascriptInterface();
    }

    @Override
    protected void onDestroy() {

        this.unregisterReceiver(upgradeToFinishReceiver);      //取消广播接收器
        super.onDestroy();
    }

    @Override
    public void loadData() {
        // The page callbacks that keep isPageLoading and the refresh spinner correct only fire if
        // configWebView has already installed MyWebViewClient.
        mWebView.loadUrl(BasePreference.getInstance().getHomeAddress());
    }

    /**
     * 初始化WEBVIEW 工具
     */
    private void configWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.setVerticalFadingEdgeEnabled(false);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // 低版本先不自动加载图片，页面加载完成后再开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Greater than KITKAT_WATCH means API 21 and later, where WebView refuses third-party
        // cookies unless they are enabled per view like this.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView,
                    true);
        }

        mWebView.setSwipeLayout(mSwipeLayout);
    }

    /**
     * 初始化 设置 webview属性
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void configWebSettings() {

        settings = mWebView.getSettings();
        // From API 21, compatibility mode lets HTTPS pages load some HTTP subresources instead of
        // blocking all of them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            );
        }
        settings.setJavaScriptEnabled(true); // 设置是否能执行JS
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true); // 本地缓存
        // LOAD_NO_CACHE makes page loads fetch from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false); // 密码缓存
        settings.setDatabaseEnabled(true); // 设置是否可使用本地数据库
        settings.setLoadWithOverviewMode(true); // 以概览模式加载页面
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(false); // 设置缩放按钮

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setUseWideViewPort(true); // 支持viewport
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        settings.setGeolocationDatabasePath(this.getDatabasePath(
                "GeolocationDatabase").getPath());
        // 启用DOM storage API功能
        settings.setDomStorageEnabled(true);
        // 设置应用程序缓存API的最大大小
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        // 设置应用程序缓存文件路径
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();

        settings.setAppCachePath(appCachePath);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
    }

    /**
     * Lets CallPay and CallPayEx be called from any thread. The no-argument Handler binds to the
     * looper of the thread that builds the activity, so loadUrl and the task start run there.
     */
    Handler payHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Message 88 carries the payment map in obj, and the same map is passed as both
            // GetWxpayTask arguments.
            if (msg.what == 88) {
                Map<String, String> payInfo = (Map<String, String>) msg.obj;
                GetWxpayTask task = new GetWxpayTask(MainActivity.this, payInfo, payInfo);
                task.execute();
            } else if(msg.what == 888){
                // Message 888 carries its values in a Bundle. They are saved before the link is
                // loaded so that shouldOverrideUrlLoading can complete the result page URL later.
                // commit writes synchronously, so the values exist before the load starts.
                Bundle bundle = msg.getData();
                String weburl = bundle.getString("payLink");
                String payType = bundle.getString("payType");
                String orderId = bundle.getString("orderId");
                String isHealthInsuranceCard = bundle.getString("isHealthInsuranceCard");
                String ownFee = bundle.getString("ownFee");
                String healthInsuranceFee = bundle.getString("healthInsuranceFee");

                SharedPreferences sharedPreferences = getSharedPreferences("paydata", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("payType", payType);
                editor.putString("orderId", orderId);
                editor.putString("isHealthInsuranceCard", isHealthInsuranceCard);
                editor.putString("ownFee", ownFee);
                editor.putString("healthInsuranceFee", healthInsuranceFee);
                editor.commit();

                Map<String, String> extraHeaders = new HashMap<String, String>();
                // The payment link request is sent with this fixed Referer header.
                extraHeaders.put("Referer", "http://leanpay.net");
                mWebView.loadUrl(weburl, extraHeaders);
            }
        }
    };

    /**
     * Hands the payment map to payHandler instead of using it directly, so the task starts on the
     * handler's thread.
     */
    public void CallPay(Map<String, String> info) {

        Message msg = new Message();
        msg.what = 88;
        msg.obj = info;
        payHandler.sendMessage(msg);
    }

    /**
     * payUrl is stored under "payLink" in the Bundle, and payHandler reads it back from that key.
     */
    public void CallPayEx(String payUrl,String payType,String orderId,String isHealthInsuranceCard,String ownFee,String healthInsuranceFee) {

        Message msg = new Message();
        msg.what = 888;
        Bundle bundle = new Bundle();
        bundle.putString("payType", payType);
        bundle.putString("payLink", payUrl);
        bundle.putString("orderId", orderId);
        bundle.putString("isHealthInsuranceCard", isHealthInsuranceCard);
        bundle.putString("ownFee", ownFee);
        bundle.putString("healthInsuranceFee", healthInsuranceFee);
        msg.setData(bundle);
        payHandler.sendMessage(msg);
    }

    /**
     * Exposes four objects to page scripts. The JavaScript names differ from the class names:
     * Console is reachable as "JavaScriptObject" and the JavaScriptObject class as "myObj". Pages
     * must use these names.
     */
    private void configJavascriptInterface() {
        mWebView.addJavascriptInterface(new Console(),
                "JavaScriptObject");
        mWebView.addJavascriptInterface(new UpgradeAPK(this),
                "UpgradeObject");
        mWebView.addJavascriptInterface(new JavaScriptObject(this),
                "myObj");
        mWebView.addJavascriptInterface(
                PaymentObject.getInstance(), "PaymentObj");
        // PaymentObject is a shared instance, so it is given this activity and the WebView after
        // being exposed, and keeps them for its later calls.
        PaymentObject.getInstance().setContext(this, this, mWebView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and only leaves the page stack alone once there is
        // nothing left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();// 返回上一页面
            return true;
        } else {
            // Two presses within 3000 ms pass to super. For example, a press at 10,000 ms records
            // the time and shows the toast, and a second press at 12,500 ms (2,500 ≤ 3000) exits.
            // A second press at 14,000 ms would instead start a new window.
            this.currentGoBackTime = System.currentTimeMillis();
            if (this.lastGoBackTime != -1) {
                if (this.currentGoBackTime - this.lastGoBackTime <= 3000) {
                    return super.onKeyDown(keyCode, event);
                }
            }
            this.lastGoBackTime = this.currentGoBackTime;
            Toast.makeText(MainActivity.this, "再点一次后退出", Toast.LENGTH_SHORT)
                    .show();
            return true;
        }

    }

    /**
     * Intercepts navigations for payment schemes, payment-host links and the payment result page,
     * and tracks the load state for the refresh spinner.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("file://")) {
                settings.setJavaScriptEnabled(false);
            } else {
                settings.setJavaScriptEnabled(true);
            }
            // This scheme is handed to whatever app handles it through ACTION_VIEW; returning true
            // keeps the WebView from trying to load it.
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);

                return true;
            } else if (url.startsWith("http://leanpay.net")) {

                // Reloads payment-host links with a different fixed Referer. Returning true stops
                // the WebView from also loading the same URL without the header.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://wxpay.wxutil.com");
                view.loadUrl(url, extraHeaders);

                return true;
            } else if (url.startsWith(HttpConstants.SERVER_ADDRESS+"new/pages/payment/paymentResult.html")) {
                Uri uri = Uri.parse(url);
                String payType = uri.getQueryParameter("payType");
                if(payType == null) {
                    //从本地保存的支付信息补全结果页参数
                    String orderId = uri.getQueryParameter("orderId");
                     payType = "";
                    String isHealthInsuranceCard = "";
                    String ownFee = "";
                    String healthInsuranceFee = "";
                    SharedPreferences sharedPreferences = getSharedPreferences("paydata", MODE_PRIVATE);
                    // Saved values are used only when the URL's orderId matches the saved one;
                    // otherwise every added parameter stays empty.
                    if(orderId != null && orderId.equals(sharedPreferences.getString("orderId",""))){
                         payType = sharedPreferences.getString("payType", "");
                         isHealthInsuranceCard = sharedPreferences.getString("isHealthInsuranceCard", "");
                         ownFee = sharedPreferences.getString("ownFee", "");
                         healthInsuranceFee = sharedPreferences.getString("healthInsuranceFee", "");
                    }

                    // Values are appended raw with &. For example,
                    // "...paymentResult.html?orderId=A1" with saved payType "x" and ownFee "10"
                    // becomes
                    // "...?orderId=A1&payType=x&isHealthInsuranceCard=&ownFee=10&healthInsuranceFee=".
                    String weburl = url + "&payType="+payType+"&isHealthInsuranceCard="+isHealthInsuranceCard+"&ownFee="+ownFee+"&healthInsuranceFee="+healthInsuranceFee;

                    // The saved details are cleared after one use, whether or not they matched, so
                    // a later result page cannot pick up stale values.
                    SharedPreferences.Editor editor = getSharedPreferences("paydata", MODE_PRIVATE).edit();
                    if (null != editor) {
                        editor.putString("payType", "");
                        editor.putString("orderId", "");
                        editor.putString("isHealthInsuranceCard", "");
                        editor.putString("ownFee", "");
                        editor.putString("healthInsuranceFee", "");
                        editor.commit();
                    }

                    view.loadUrl(weburl);
                    return true;
                }
            }
                // False lets the WebView load every other URL itself.
                return false;
            }

            @Override
            public void onPageStarted (WebView view, String url, Bitmap favicon){
                setPageLoading(true);
            }

            @Override
            public void onPageFinished (WebView view, String url){
                // Ends the loading state so a refresh can run again, and switches on image loading
                // if configWebView left it off.
                setPageLoading(false);
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // An error also ends the loading state; otherwise the spinner would keep turning and
            // further refreshes would be ignored.
            setPageLoading(false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancelling refuses to load any page whose certificate fails validation.
            handler.cancel();
        }
    }

    public void closeSdk() {
    }

    /**
     * 询问用户后授予网页定位权限
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // The origin and callback go to OrderMealChromeClient.askLocation, which gives the web
            // page its location-permission answer.
            OrderMealChromeClient.askLocation(MainActivity.this, origin, callback);

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    @Override
    public void onRefresh() {
        // A pull during a load does not reload. The spinner is still cleared when that load ends,
        // through setPageLoading(false).
        if(!isPageLoading){
            mWebView.reload();
        }
    }

    public boolean isPageLoading() {
        return isPageLoading;
    }

    /**
     * Called with false from the client callbacks; this is the only place the refresh spinner is
     * stopped.
     */
    public void setPageLoading(boolean isPageLoading) {
        this.isPageLoading = isPageLoading;
        if (!isPageLoading && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

}
