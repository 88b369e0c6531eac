/*
 * Handles the outcomes of the news request for NewsActivity, and every outcome first hides the
 * loading dialog. A failure shows a network error toast, and completion shows a toast saying there
 * are no records. A success with a SlotList whose status is "0" loads its slots into the adapter,
 * while any other status shows the list's title.
 */
package com.brarevia.mobilehospital.ui.news;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.SlotList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class NewsCallback implements ResultCallback {
	
	final NewsActivity activity;
	
	NewsCallback(NewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public void onFailure() {
		activity.hideProgressDialog();
		Log.d("NewsActivity", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete() {
		activity.hideProgressDialog();
		Toast.makeText(activity,  "您好，您目前暂无停诊信息", Toast.LENGTH_LONG).show();
		Log.d("NewsActivity", "onParseFailed");
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideProgressDialog();
		Log.d("NewsActivity", "onSucceed");
		// Results of any other type are dropped without a message.
		if (result instanceof SlotList) {
			SlotList list = (SlotList) result;
			// equals is called on status, so the field must not be null.
			if (list.status.equals("0")) {
				// notifyDataSetChanged makes the list redraw with the new slots.
				activity.adapter.setItems(list.slots);
				activity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity, list.title, Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
