/*
 * Logs an error for each JPush alias result code except 0 and 6002, which are left without action.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class UserLoginTagAliasCallback implements TagAliasCallback {
    final UserLoginActivity activity;


    UserLoginTagAliasCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                break;
            case 6002:
                break;
            default:
                String logs2 = "Failed with errorCode = " + code;
                Log.e("UserLoginActivity", logs2);
        }
    }
}
