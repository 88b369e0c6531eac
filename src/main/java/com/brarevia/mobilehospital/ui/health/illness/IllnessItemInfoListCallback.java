/*
 * Applies the item info list request result to IllnessItemInfoListActivity. The progress indicator
 * is dismissed in all three callbacks. Only onFailure and onComplete reset the loading flag, and
 * each shows a long toast naming the kind of failure.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class IllnessItemInfoListCallback implements ResultCallback {

	final IllnessItemInfoListActivity	activity;

	IllnessItemInfoListCallback(final IllnessItemInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		this.activity.loading = false;
		Log.d("IllnessItemInfoListActivity", "onConnectFailed");
		this.activity.dismissProgress();
		Toast.makeText(this.activity, R.string.net_connect_failed,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(final Object result) {
		this.activity.dismissProgress();
		if (result instanceof RegisterList) {
			final RegisterList registerList = (RegisterList) result;
			// Status "0" means success, and the returned registers replace the adapter's items.
			// Otherwise the title is turned into a readable message by ErrorMessages and shown as
			// a long toast. A result of any other type is ignored apart from hiding progress.
			if (registerList.status.equals("0")) {
				this.activity.adapter.setItems(registerList.registers);
			} else {
				final CharSequence errMsg = ErrorMessages
						.getErrorMessage(registerList.title);
				Toast.makeText(this.activity, errMsg, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		// Mirrors onFailure, with the parse-failure message in place of the connection-failure
		// one.
		this.activity.loading = false;
		Log.d("IllnessItemInfoListActivity", "onParseFailed");
		this.activity.dismissProgress();
		Toast.makeText(this.activity, R.string.parse_data_failed,
				Toast.LENGTH_LONG).show();
	}

}
