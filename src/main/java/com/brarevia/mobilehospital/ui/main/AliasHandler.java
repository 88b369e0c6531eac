/*
 * Main-thread handler that turns a message with what 1001 into a JPush alias registration: the
 * alias comes from msg.obj, tags are passed as null, and the outcome is reported to the activity's
 * tagAliasCallback. Any other message code is only logged.
 */
package com.brarevia.mobilehospital.ui.main;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/***********************************************************************
 * Description: handler for alias

 ***********************************************************************/
final class AliasHandler extends Handler {

    final HomeActivity activity;

    /**
     * Constructor for AliasHandler class
     */
    AliasHandler(final HomeActivity in_activity) {
        super();
        this.activity = in_activity;

    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                Log.d("HomeActivity", "Set alias in handler.");
                // msg.obj must be a String or null, otherwise the cast throws ClassCastException.
                JPushInterface.setAliasAndTags(
                    activity.getApplicationContext(),
                    (String) msg.obj,
                    null,
                    activity.tagAliasCallback);
                break;

            default:
                Log.i("HomeActivity", "Unhandled msg - " + msg.what);
        }
    }
}
