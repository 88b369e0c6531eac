/*
 * Handles the reply to QueueDepInfoActivity's queue request. Each of the three outcomes first ends
 * the pull-to-refresh animation and hides the progress indicator, then shows a toast or fills the
 * activity's queue adapter. A reply counts as good only when its imageUrl equals "0". Any other
 * value is shown as text built by ErrorMessages from the extra field, and onComplete shows the
 * parse_data_failed message.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.catalog.AppointmentList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;

final class DepInfoCallback implements ResultCallback {
	final QueueDepInfoActivity activity;

	DepInfoCallback(QueueDepInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		Log.d("TAG", "onConnectFailed");
		this.activity.queueListView.onRefreshComplete();
        this.activity.dismissProgress();
		Toast.makeText(this.activity, R.string.net_connect_failed,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object object) {
		this.activity.queueListView.onRefreshComplete();
        this.activity.dismissProgress();
		// The cast expects an AppointmentList from the network layer; because the check is
		// "0".equals(...), a null imageUrl takes the error branch instead of throwing.
		AppointmentList appointmentlist = (AppointmentList) object;
		if ("0".equals(appointmentlist.imageUrl)) {
			// An empty list still reaches setItems below, so earlier rows are cleared while the
			// no-data dialog is up.
			if (appointmentlist.appointments.isEmpty()) {
				DialogUtils.getInstance();
				DialogUtils.createNoDataDialog(this.activity).show();
			}
			this.activity.queueAdapter
					.setItems((ArrayList) appointmentlist.appointments);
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
		this.activity.queueListView.onRefreshComplete();
        this.activity.dismissProgress();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT)
				.show();
	}
}
