/*
 * Reacts to the answer submission result for WriteEvaluationActivity, and every path hides the
 * loading indicator first. A BannerList with status "0" shows a short success toast and finishes
 * the activity. A different status, a connection failure or a parse failure shows a long toast and
 * keeps the activity open.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BannerList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class SubmitResultCallback implements ResultCallback {
    final WriteEvaluationActivity activity;

    SubmitResultCallback(WriteEvaluationActivity writeEvaluationActivity) {
        activity = writeEvaluationActivity;
    }

    @Override
    public final void onFailure() {
        activity.dismissLoading();
        Log.d("QuestionActivity", "onConnectFailed");
        Toast.makeText(activity,
                R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.dismissLoading();
        // Results of any other type are dropped silently once the loading indicator is hidden.
        if (obj instanceof BannerList) {
            BannerList resultData = (BannerList) obj;
            if (resultData.status.equals("0")) {
                Toast.makeText(activity.getApplicationContext(), "提交成功",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            // On any other status the server's resultMsg text is shown, and finish is not called.
            Toast.makeText(activity, resultData.extra,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onComplete() {
        activity.dismissLoading();
        Toast.makeText(activity, R.string.parse_data_failed,
                Toast.LENGTH_LONG).show();
        Log.d("QuestionActivity", "onParseFailed");
    }
}
