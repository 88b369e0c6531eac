/*
 * Lets JavaScript in a WebView write to the Android log: each annotated method logs its text at
 * one level under the class's simple name as tag, and log writes at info level.
 */
package com.brarevia.mobilehospital.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class Console{
    private final String TAG = Console.class.getSimpleName();
    @JavascriptInterface
    public void log(String text){
        info(text);
    }
    @JavascriptInterface
    public void verbose(String text){
        Log.v(TAG, text);
    }
    @JavascriptInterface
    public void debug(String text){
        Log.d(TAG, text);
    }
    @JavascriptInterface
    public void info(String text){
        Log.i(TAG, text);
    }
    @JavascriptInterface
    public void warn(String text){
        Log.w(TAG, text);
    }
    @JavascriptInterface
    public void error(String text){
        Log.e(TAG, text);
    }
}
