/*
 * Handles the answer submission sent from the last question screen. Every outcome hides the
 * loading dialog. A BannerList with status "0" shows a success toast and finishes the screen;
 * another status shows the server's extra text and keeps the screen open.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BannerList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class QuestionSubmitCallback implements ResultCallback {
	
	final QuestionActivity activity;

	QuestionSubmitCallback(QuestionActivity activity) {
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
		if (result instanceof BannerList) {
			BannerList bannerList = (BannerList) result;
			if (bannerList.status.equals("0")) {
				Toast.makeText(activity.getApplicationContext(), "提交成功",
						Toast.LENGTH_SHORT).show();
				// Earlier question screens were finished on each Next, so this closes the survey
				// flow.
				activity.finish();
			} else {
				Toast.makeText(activity, bannerList.extra, Toast.LENGTH_LONG).show();
			}
		}

	}
	
	@Override
	public final void onComplete() {
		activity.hideLoading();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
		Log.d("QuestionActivity", "onParseFailed");
	}
}
