/*
 * Handles the home activity's messages: what 0 moves the banner ViewPager to the page in arg1, and
 * what 1 tries push registration only when the user is logged in. Other codes are ignored.
 */
package com.brarevia.mobilehospital.ui.main;

import android.os.Handler;
import android.os.Message;

/**
 * Handles banner page switches (0) and the download status message (1)
 */
final class PageSwitchHandler extends Handler {

    final HomeActivity activity;

    PageSwitchHandler(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                activity.viewPager.setCurrentItem(msg.arg1);
                break;
            case 1:
                if (activity.isLoggedIn()) {
                    activity.tryRegisterPush();
                }
                break;
            default:
                break;
        }
    }
}
