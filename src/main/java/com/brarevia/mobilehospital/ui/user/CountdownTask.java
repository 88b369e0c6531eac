/*
 * Timer task that posts the seconds remaining to the change-phone screen's handler on each run,
 * counting down from 59.
 */
package com.brarevia.mobilehospital.ui.user;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
  private int time = 59;
  final UserChangePhoneActivity activity;

  private CountdownTask(UserChangePhoneActivity activity) {
    this.activity = activity;
  }

  CountdownTask(UserChangePhoneActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void run() {
    // 发送消息
    android.os.Message message = activity.handler.obtainMessage(0);
    // Sending through the handler moves the button update off the Timer thread. arg1 reaches 0 on
    // the 60th run.
    message.arg1 = this.time;
    activity.handler.sendMessage(message);
    this.time -= 1;
  }
}
