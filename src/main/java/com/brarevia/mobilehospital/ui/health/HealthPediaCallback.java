/*
 * Receives the category load result for HealthPediaActivity: every path first dismisses the
 * spinner, then either fills the list or shows a toast.
 */
package com.brarevia.mobilehospital.ui.health;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ItemList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class HealthPediaCallback implements ResultCallback {

	final HealthPediaActivity activity;

	HealthPediaCallback(HealthPediaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		this.activity.dismissProgress();
		Log.d("HealthPediaFragment", "onConnectFailed");
		Toast.makeText(this.activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(Object obj) {
		this.activity.dismissProgress();
		Log.d("HealthPediaFragment", "onSucceed");
		// Results that are not an ItemList are ignored once the spinner has closed.
		if (obj instanceof ItemList) {
			ItemList data = (ItemList) obj;
			// A status of "0" means success, and the returned items replace the adapter's items.
			// Any other status turns the title into an error message through ErrorMessages.
			if (data.status.equals("0")) {
				this.activity.adapter.setItems(data.items);
				this.activity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this.activity, ErrorMessages.getErrorMessage(data.title),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		this.activity.dismissProgress();
		Toast.makeText(this.activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
				.show();
		Log.d("HealthPediaFragment", "onParseFailed");
	}
}
