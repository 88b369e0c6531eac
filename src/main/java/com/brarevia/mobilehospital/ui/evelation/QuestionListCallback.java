/*
 * Handles the question list result for WriteEvaluationActivity, and every path first hides the
 * loading indicator. On a MessageList with status "0" it stores the groups in the activity's
 * surveyData. If there is at most one group it relabels the next button as submit, then restores
 * the question index from the launching intent and shows that question. Connection failures,
 * non-zero statuses and empty results show toasts instead, and onComplete also hides the next
 * button.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.MessageList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class QuestionListCallback implements ResultCallback {
    final WriteEvaluationActivity activity;

    QuestionListCallback(WriteEvaluationActivity writeEvaluationActivity) {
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
    public final void onSuccess(Object result) {
        activity.dismissLoading();
        if (result instanceof MessageList) {
            MessageList resultData = (MessageList) result;
            // On status "0" the groups replace surveyData.faqs; other statuses show the
            // server's message.
            if (resultData.status.equals("0")) {
                activity.surveyData.faqs = resultData.messages;

                // A null or empty list only shows a toast, so questionIndex is left unchanged and
                // showQuestion is not called.
                if ((activity.surveyData.faqs == null)
                        || (activity.surveyData.faqs.size() <= 0)) {
                    Toast.makeText(activity.getApplicationContext(),
                            "没有检索到题目", Toast.LENGTH_LONG).show();
                } else {
                    if (activity.surveyData.faqs.size() <= 1) {
                        activity.nextButton.setText(R.string.submit);
                    }

                    // The index comes from the launching intent's questionIndex extra, or 0 when
                    // that extra is absent, and is assigned before showQuestion runs.
                    activity.questionIndex = activity.getIntent()
                            .getIntExtra("questionIndex", 0);
                    activity.showQuestion();
                }
            } else {
                Toast.makeText(activity,
                        resultData.extra, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onComplete() {
        activity.dismissLoading();
        // Only this path hides the next button; onFailure and the non-zero status branch leave it
        // visible.
        activity.nextButton.setVisibility(View.GONE);
        Toast.makeText(activity,
                "您好，该题库没有检索到题目", Toast.LENGTH_LONG).show();
        Log.d("QuestionActivity", "onParseFailed");
    }
}
