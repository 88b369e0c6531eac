/*
 * Main-thread handler for the login screen. Message 1001 passes msg.obj as a JPush alias, with no
 * tags, to setAliasAndTags and reports to activity.tagAliasCallback. Any other message is just
 * logged.
 */
package com.brarevia.mobilehospital.ui.user;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

final class UserLoginHandler extends Handler {

    final UserLoginActivity activity;

    UserLoginHandler(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1001:
                Log.d("UserLoginActivity", "Set alias in handler.");
                // msg.obj must hold a String for this cast to succeed.
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj,
                        null, activity.tagAliasCallback);
                break;
            default:
                Log.i("UserLoginActivity", "Unhandled msg - " + msg.what);
        }
    }
}
