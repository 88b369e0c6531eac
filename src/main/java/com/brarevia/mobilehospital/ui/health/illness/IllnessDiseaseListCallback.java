/*
 * Applies the disease list request result to IllnessDiseaseListActivity. Each of the three
 * callbacks hides the activity's progress indicator. The failure and completion paths also clear
 * the loading flag and show a toast, while success either fills the adapter or shows a server
 * error.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class IllnessDiseaseListCallback implements ResultCallback {

	final IllnessDiseaseListActivity	activity;

	IllnessDiseaseListCallback(final IllnessDiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		this.activity.loading = false;
		Log.d("IllnessDiseaseListActivity", "onConnectFailed");
		this.activity.dismissProgress();
		Toast.makeText(this.activity, R.string.net_connect_failed,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(final Object result) {
		this.activity.dismissProgress();
		if (result instanceof RegisterList) {
			final RegisterList registerList = (RegisterList) result;
			// Status "0" replaces the adapter's items with the returned registers. Any other
			// status passes the title to ErrorMessages and shows the result as a long toast. A
			// result that is not a RegisterList is dropped after the progress indicator is hidden.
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
		// Same cleanup as onFailure, but the toast reports a data parse failure rather than a
		// connection failure.
		this.activity.loading = false;
		Log.d("IllnessDiseaseListActivity", "onParseFailed");
		this.activity.dismissProgress();
		Toast.makeText(this.activity, R.string.parse_data_failed,
				Toast.LENGTH_LONG).show();
	}

}
