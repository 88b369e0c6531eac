/*
 * Handles the result of ReservationCheckActivity's list request; each of its three callbacks first
 * dismisses that activity's progress dialog.
 */
package com.brarevia.mobilehospital.ui.reservationcheck;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.QuestionList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class ReservationResultCallback implements ResultCallback{

	final ReservationCheckActivity activity;	
	
	ReservationResultCallback(ReservationCheckActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object obj) {
		activity.dismissProgressDialog();
		Log.d("ReservationCheckActivity", "onSucceed");
		if (obj instanceof QuestionList) {
			QuestionList result = (QuestionList) obj;
			// Status "0" replaces the list with result.questions and redraws it; any other status
			// shows result.extra in a long toast. A result that is not a QuestionList changes
			// nothing.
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
		Log.d("ReservationCheckActivity", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows the parse_data_out message here, whereas InfoResultCallback shows parse_data_failed.
	 */
	@Override
	public void onComplete() {
		activity.dismissProgressDialog();
		Toast.makeText(activity, R.string.parse_data_out, Toast.LENGTH_LONG)
				.show();
		Log.d("ReservationCheckActivity", "onParseFailed");
	}

}
