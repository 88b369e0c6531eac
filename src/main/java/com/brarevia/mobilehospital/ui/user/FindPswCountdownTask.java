/*
 * Timer task that, on each run, posts the seconds left on the forgot-password code countdown to
 * the activity's handler as message 0, starting at 59 and then decrementing by one.
 */
package com.brarevia.mobilehospital.ui.user;

import android.os.Message;

import java.util.TimerTask;

final class FindPswCountdownTask extends TimerTask {

    final UserFindPswActivity activity;

    private int secondsLeft = 59;

    FindPswCountdownTask(UserFindPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 发个消息;
        Message message = this.activity.handler.obtainMessage(0);
        message.arg1 = secondsLeft;
        this.activity.handler.sendMessage(message);
        secondsLeft--;
    }
}
