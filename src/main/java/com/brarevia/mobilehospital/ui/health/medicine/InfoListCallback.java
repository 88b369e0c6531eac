/*
 * Receives each page of the paged medicine list for MedicineInfoListActivity, appends the page's
 * tickets to the shared items list and updates hasMore. Every outcome clears the activity's
 * loading flag so that onScroll may request again.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.QueueInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class InfoListCallback implements ResultCallback {

	final MedicineInfoListActivity activity;

	InfoListCallback(MedicineInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		activity.loading = false;
		activity.dismissProgress();
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
		Log.d("MedicineInfoListActivity", "onConnectFailed");
	}

	@Override
	public final void onSuccess(Object result) {
		activity.dismissProgress();
		activity.loading = false;
		if (result instanceof QueueInfo) {
			QueueInfo r = (QueueInfo) result;
			// Putting the constant first sends a null status to the error branch.
			if ("0".equals(r.status)) {
				activity.items.addAll(r.tickets);
				activity.infoAdapter.notifyDataSetChanged();
				// waitTime is parsed as the bound for pageNumber. With pageNumber 2 and waitTime
				// "5", hasMore becomes true; at pageNumber 5 it becomes false and scrolling stops
				// requesting pages. A non-numeric waitTime makes parseInt throw
				// NumberFormatException.
				if (activity.pageNumber < Integer.parseInt(r.waitTime)) {
					activity.hasMore = true;
				} else {
					activity.hasMore = false;
				}
			} else {
				Toast.makeText(activity, ErrorMessages.getErrorMessage(r.title), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		activity.loading = false;
		activity.dismissProgress();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
		Log.d("MedicineInfoListActivity", "onParseFailed");
	}
}
