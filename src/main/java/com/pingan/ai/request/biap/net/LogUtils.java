/*
 * Forwards log messages to android.util.Log, under the fixed tag "PaMedical" or a tag the caller
 * passes, but only while the static DEBUG switch is true.
 */
package com.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {
    /**
     * Shared by all callers and true by default; calling setDEBUG(false) silences every method
     * here at once.
     */
    public static boolean DEBUG = true;
    public static final String TAG = "PaMedical";

    public static void i(String msg) {
        // Prefixing "" turns a null msg into the text "null" before it reaches Log.
        if (DEBUG)
            Log.i(TAG, "" + msg);
    }

    public static void e(String msg) {
        if (DEBUG)
            Log.e(TAG, "" + msg);
    }

    public static void d(String msg) {
        if (DEBUG)
            Log.d(TAG, "" + msg);
    }
    public static void d(String tag,String msg) {
        if (DEBUG)
            Log.d(tag, "" + msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG)
            Log.i(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG)
            Log.e(tag, msg);
    }

    public static void setDEBUG(boolean DEBUG) {
        LogUtils.DEBUG = DEBUG;
    }
}
