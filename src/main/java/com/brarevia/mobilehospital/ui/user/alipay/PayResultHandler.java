/*
 * Runs on the looper of the task's handler and turns the payment SDK's raw result string into a
 * status toast. On success it also sets result code 1 on the task's context and finishes it, which
 * requires that context to be an Activity.
 */
package com.brarevia.mobilehospital.ui.user.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brarevia.mobilehospital.pay.PayResult;

final class PayResultHandler extends Handler {
    final GetAlipayTask task;

    PayResultHandler(GetAlipayTask task) {
        this.task = task;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // Code 1 is the only message handled; PayRunnable sends it with the raw result string in
        // obj.
        case 1: {
            PayResult payResult = new PayResult((String) msg.obj);
            payResult.parse();
            String resultInfo = payResult.getResultStatus();

            String resultStatus = resultInfo;

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Result code 1 is set before finish so the screen that started this one can tell
                // that payment succeeded.
                Toast.makeText(task.context, "支付成功", Toast.LENGTH_SHORT)
                        .show();
                ((Activity) task.context).setResult(1);
                ((Activity) task.context).finish();
            } else {
                // "8000"代表支付结果确认中
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(task.context, "支付结果确认中", Toast.LENGTH_SHORT)
                            .show();

                } else if (TextUtils.equals(resultStatus, "4000")) {
                    // Status 4000 gets its own message, asking the user to check that the Alipay
                    // app is installed.
                    Toast.makeText(task.context, "请确认是否安装支付宝",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值判断为支付失败
                    Toast.makeText(task.context, "支付失败",
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
        // Any other message code is ignored.
        default:
            break;
        }
    }
}
