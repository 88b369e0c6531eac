/*
 * Receives search results for MedicineSearchActivity and closes the activity's progress dialog in
 * every outcome, reaching it through the activity's package-private field.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.QueueInfo;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class SearchCallback implements ResultCallback {
	final MedicineSearchActivity activity;

	SearchCallback(MedicineSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Relies on search having created the dialog before any callback can run.
	 */
	private void dismissProgress() {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public final void onFailure() {
		Log.d("TAG", "onConnectFailed");
		dismissProgress();
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(Object result) {
		dismissProgress();
		// The old results are cleared before the type and status checks, so an error status or an
		// unexpected result type leaves the list empty.
		activity.results.clear();
		activity.adapter.notifyDataSetChanged();
		if (result instanceof QueueInfo) {
			QueueInfo r = (QueueInfo) result;
			if (r.status.equals("0")) {
				activity.results.addAll(r.tickets);
				activity.adapter.notifyDataSetChanged();
			} else {
				// The title field is shown directly here, not mapped through ErrorMessages as in
				// the other callbacks.
				Toast.makeText(activity, r.title, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		Log.d("TAG", "onParseFailed");
		dismissProgress();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
	}
}
