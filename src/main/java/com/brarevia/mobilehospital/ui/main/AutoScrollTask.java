/*
 * Advances the home banner: asks the activity to change page, sends a what-0 message carrying
 * currentPage to the activity handler, then posts the activity's slideRunnable again after 4000
 * ms.
 */
package com.brarevia.mobilehospital.ui.main;

import android.os.Message;

/**
 * auto play the banner scrolled page
 */
final class AutoScrollTask implements Runnable {

    final HomeActivity activity;

    AutoScrollTask(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public void run() {
        activity.changeTask();
        final Message message = activity.handler.obtainMessage(0);
        message.arg1 = activity.currentPage.get();
        activity.handler.sendMessage(message);
        // post recursive
        activity.handler.postDelayed(activity.slideRunnable, 4 * 1000);
    }
}
