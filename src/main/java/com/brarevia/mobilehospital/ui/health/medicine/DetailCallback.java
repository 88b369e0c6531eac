/*
 * Receives the result of the medicine detail request for MedicineDetailActivity. Each of the three
 * callbacks first closes the progress dialog, then either shows the Bill's contents or a toast.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Bill;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class DetailCallback implements ResultCallback {

	final MedicineDetailActivity activity;

	DetailCallback(MedicineDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		Log.d("TAG", "onConnectFailed");
		activity.dismissProgress();
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(Object result) {
		activity.dismissProgress();
		// A result of any other type is dropped silently once the dialog is closed.
		if (result instanceof Bill) {

			Bill r = (Bill) result;
			// A status of "0" means success; any other status shows the message that ErrorMessages
			// maps from the title field.
			if (r.status.equals("0")) {
				activity.showDetail(r);
			} else {
				Toast.makeText(activity, ErrorMessages.getErrorMessage(r.title), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		Log.d("TAG", "onParseFailed");
		activity.dismissProgress();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
	}
}
