/*
 * Gives a WebView page control over JPush notifications. The page first stores a user name with
 * getMessage. ResumePush then resumes push and sets that name as the alias, while StopPush stops
 * push and sets an empty alias. Both alias changes are posted to mAliasHandler, which calls
 * JPushInterface.setAliasAndTags with mAliasCallback.
 */
package com.brarevia.mobilehospital.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class JavaScriptObject {

    private static final int MSG_SET_ALIAS = 1001;

    public String userName = null;

    @SuppressLint("HandlerLeak")
    private final Handler mAliasHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(mContxt, (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Codes 0 and 6002 take no action; other codes only build a log string.
            switch (code) {
                case 0:
                    break;
                case 6002:
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

    Context mContxt;

    public JavaScriptObject(Context context) {
        mContxt = context;
    }

    @JavascriptInterface
    public void showTest(String str) {
        Toast.makeText(mContxt, str, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void ResumePush() {
        JPushInterface.resumePush(mContxt);
        // userName is null until the page has called getMessage, so calling ResumePush first posts
        // a null alias.
        setAlias();
        finish();
    }

    @JavascriptInterface
    public void StopPush() {
        JPushInterface.stopPush(mContxt);
        setAliasNull();
        finish();
    }


    @JavascriptInterface
    public void getMessage(String str) {
        userName = str;
    }

    private void setAlias() {
        String alias = userName;
        mAliasHandler.sendMessage(mAliasHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    private void setAliasNull() {
        mAliasHandler.sendMessage(mAliasHandler.obtainMessage(MSG_SET_ALIAS, ""));
    }

    private void finish() {
    }
}
