/*
 * Delivers the outcome of the survey-result request to QuestionAnalysisActivity. Every path first
 * dismisses that activity's loading dialog. A MessageList with status "0" replaces resultAdapter's
 * items, another status shows the server's extra text, and any other result type changes nothing
 * else.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.MessageList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class AnalysisLoadCallback implements ResultCallback {

	final QuestionAnalysisActivity activity;
	
	AnalysisLoadCallback(QuestionAnalysisActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure() {
		activity.hideLoading();
		Log.d("OrderSelectCardActivity", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();

	}

	@Override
	public final void onSuccess(Object result) {
		activity.hideLoading();
		Log.d("OrderSelectCardActivity", "onSucceed");
		if (result instanceof MessageList) {
			MessageList cardList = (MessageList) result;
			if (cardList.status.equals("0")) {
				activity.resultAdapter.setItems(cardList.messages);
				// Redraws the list with the replaced items.
				activity.resultAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity, cardList.extra, Toast.LENGTH_LONG).show();
			}
		}

	}
	
	@Override
	public final void onComplete() {
		// The toast tells the user that no one has answered the survey yet.
		activity.hideLoading();
		Toast.makeText(activity, "您好，目前暂无用户填写调查问卷", Toast.LENGTH_LONG).show();
		Log.d("OrderSelectCardActivity", "onParseFailed");
	}

}
