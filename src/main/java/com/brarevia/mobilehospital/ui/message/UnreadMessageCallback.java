/*
 * Handles network results for UnreadMessageActivity, and every outcome hides the activity's
 * progress dialog and writes a log line. A failure shows a connection toast. A ReportList result
 * either replaces the adapter's items or shows a looked-up error message.
 */
package com.brarevia.mobilehospital.ui.message;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ReportList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UnreadMessageCallback implements ResultCallback {

	final UnreadMessageActivity activity;

	UnreadMessageCallback(UnreadMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		activity.hideProgressDialog();
		Log.d("HealthPediaFragment", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(Object data) {
		activity.hideProgressDialog();
		Log.d("HealthPediaFragment", "onSucceed");
		// Results that are not a ReportList are dropped after hiding the dialog.
		if (data instanceof ReportList) {
			ReportList allDoctors = (ReportList) data;
			// Only status "0" loads the reports; any other status shows an error text looked up
			// from the title field. status must be non-null, or equals throws.
			if (allDoctors.status.equals("0")) {
                activity.adapter.setItems(allDoctors.reports);
                activity.adapter.notifyDataSetChanged();
            } else {
                //处理状态码错误的情况
                String errorMessage = ErrorMessages.getErrorMessage((allDoctors.title));
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
            }
		}
	}


	@Override
	public final void onComplete() {
		activity.hideProgressDialog();
		// This path always shows the parse-failure toast.
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
		Log.d("HealthPediaFragment", "onParseFailed");
	}

}
