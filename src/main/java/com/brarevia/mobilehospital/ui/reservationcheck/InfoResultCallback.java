/*
 * Handles the outcome of the request made in ReservationCheckInfoActivity.onCreate. Each callback
 * first dismisses the activity's progress dialog, then either fills the activity's adapter or
 * shows a long toast.
 */
package com.brarevia.mobilehospital.ui.reservationcheck;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.QuestionList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class InfoResultCallback implements ResultCallback{

	final ReservationCheckInfoActivity activity;	
	
	InfoResultCallback(ReservationCheckInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object obj) {
		activity.dismissProgressDialog();
		Log.d("ReservationCheckInfoActivity", "onSucceed");
		// A result of any other type is dropped without a message once the dialog is closed.
		// Status "0" loads result.questions into the adapter and redraws it; any other status
		// shows result.extra as the toast text.
		if (obj instanceof QuestionList) {
			QuestionList result = (QuestionList) obj;
			if (result.status.equals("0")) {
				activity.adapter.setItems(result.questions);
				activity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity, result.extra,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onFailure() {
		activity.dismissProgressDialog();
		Log.d("ReservationCheckInfoActivity", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete() {
		activity.dismissProgressDialog();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
				.show();
		Log.d("ReservationCheckInfoActivity", "onParseFailed");
	}

}
