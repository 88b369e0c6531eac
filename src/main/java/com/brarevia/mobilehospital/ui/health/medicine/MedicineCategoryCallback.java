/*
 * Receives the category request result for MedicineCategoryListActivity. On a TagList with status
 * "0", its tags are appended to the activity's categories list and categoryAdapter is told to
 * redraw; other outcomes show a toast.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.TagList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class MedicineCategoryCallback implements ResultCallback {

	final MedicineCategoryListActivity activity;

	MedicineCategoryCallback(MedicineCategoryListActivity activity) {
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
		if (result instanceof TagList) {
			TagList r = (TagList) result;
			if (r.status.equals("0")) {
				// Appending is enough because categories starts empty and onCreate sends only one
				// request.
				activity.categories.addAll(r.tags);
				activity.categoryAdapter.notifyDataSetChanged();
			} else {
				// The toast shows the text that ErrorMessages maps from the TagList's title field.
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
