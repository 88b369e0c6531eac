/*
 * Makes the Alipay payment call away from the main thread and forwards its result string to the
 * task's handler as message code 1.
 */
package com.brarevia.mobilehospital.ui.user.alipay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayRunnable implements Runnable {
    private final String payInfo;
    final GetAlipayCallback callback;

    PayRunnable(GetAlipayCallback callback, String payInfo) {
        this.callback = callback;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        // Uses the static context from GetAlipayTask, so that context must still be an Activity
        // when the thread runs.
        PayTask alipay = new PayTask((Activity) GetAlipayTask.context);
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        callback.task.handler.sendMessage(msg);
    }
}
