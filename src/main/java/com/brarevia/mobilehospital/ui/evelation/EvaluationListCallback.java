/*
 * Receives the outcome of the evaluation list request for EvaluationActivity and updates that
 * screen. Each of the three outcomes first hides the activity's progress indicator. A connection
 * failure shows a network error toast, and a CommentList with status "0" replaces the adapter's
 * items and redraws the list.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.CommentList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class EvaluationListCallback implements ResultCallback {
    final EvaluationActivity activity;

    EvaluationListCallback(EvaluationActivity evaluationActivity) {
        this.activity = evaluationActivity;
    }

    @Override
    public final void onFailure() {
        this.activity.dismissProgress();
        Log.d("EvaluationActivity", "onConnectFailed");
        Toast.makeText(this.activity,
                R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.dismissProgress();
        Log.d("EvaluationActivity", "onSucceed");
        // Results of any other type are dropped after the progress indicator is hidden; a
        // CommentList with any status other than "0" shows the server's resultMsg text.
        if (obj instanceof CommentList) {
            CommentList evaluationData = (CommentList) obj;
            if (evaluationData.status
                    .equals("0")) {
                this.activity.adapter.setItems(evaluationData.comments);
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            Toast.makeText(this.activity,
                    evaluationData.extra, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onComplete() {
        this.activity.dismissProgress();
        // onComplete always shows the same message, that no survey question bank has been added
        // yet, without looking at any data.
        Toast.makeText(this.activity,
                "您好，目前满意度调查尚未添加题库 ", Toast.LENGTH_LONG).show();
        Log.d("EvaluationActivity", "onParseFailed");
    }
}
