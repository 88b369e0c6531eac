/*
 * Delivers the result of QueueActivity's queue request. Each outcome hides the progress indicator
 * and ends the pull-to-refresh animation, then either loads the appointments into the queue
 * adapter or shows a toast. Connect failures and onComplete each show their own fixed message. A
 * reply whose imageUrl is not "0" is shown through ErrorMessages using its extra field.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.catalog.AppointmentList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;

final class QueueCallback implements ResultCallback {
	final QueueActivity activity;

	QueueCallback(QueueActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		Log.d("TAG", "onConnectFailed");
		this.activity.dismissProgress();
		this.activity.queueListView.onRefreshComplete();
		Toast.makeText(this.activity, R.string.net_connect_failed,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object object) {
		this.activity.dismissProgress();
		this.activity.queueListView.onRefreshComplete();
		AppointmentList appointmentlist = (AppointmentList) object;
		if ("0".equals(appointmentlist.imageUrl)) {
			// Items are set before the emptiness check, so an empty reply clears the list and then
			// shows a short data_is_empty toast rather than a dialog.
			this.activity.queueAdapter
					.setItems((ArrayList) appointmentlist.appointments);
			if (appointmentlist.appointments.isEmpty()) {
				Toast.makeText(this.activity, R.string.data_is_empty,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					this.activity,
					ErrorMessages.getErrorMessage(appointmentlist.extra),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onComplete() {
		Log.d("TAG", "onParseFailed");
		this.activity.dismissProgress();
		this.activity.queueListView.onRefreshComplete();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT)
				.show();
	}
}
