/*
 * Handles the question-list request of the first QuestionActivity screen. Every outcome dismisses
 * the loading dialog first. A MessageList with status "0" becomes questionData.faqs; after that
 * the index is read and showQuestion draws the question.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.MessageList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class QuestionLoadCallback implements ResultCallback {

	final QuestionActivity activity;
	
	QuestionLoadCallback(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		activity.hideLoading();
		Log.d("QuestionActivity", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(Object result) {
		this.activity.hideLoading();
		if (result instanceof MessageList) {
			MessageList messageList = (MessageList) result;
			if (messageList.status.equals("0")) {
				activity.questionData.faqs = messageList.messages;
				// An empty or null list shows a toast and leaves questionIndex null, so no
				// question is drawn.
				if (activity.questionData.faqs == null || activity.questionData.faqs.size() <= 0) {
					Toast.makeText(activity.getApplicationContext(), "没有检索到题目", Toast.LENGTH_LONG).show();
				} else {
					// With a single question the first screen is also the last, so Next becomes
					// submit.
					if (activity.questionData.faqs.size() <= 1) {
						activity.nextButton.setText(R.string.submit);
					}
					// Falls back to 0 when the intent has no questionIndex extra.
					activity.questionIndex = activity.getIntent().getIntExtra("questionIndex",
								0);
					activity.showQuestion();
				}
			} else {
				Toast.makeText(activity, messageList.extra, Toast.LENGTH_LONG).show();
			}
		} 
	}
	
	@Override
	public final void onComplete() {
		activity.hideLoading();
		// Hiding Next stops the user from moving on when there are no questions.
		activity.nextButton.setVisibility(View.GONE);
		Toast.makeText(activity, "您好，该题库没有检索到题目", Toast.LENGTH_LONG).show();
		Log.d("QuestionActivity", "onParseFailed");
	}
}
