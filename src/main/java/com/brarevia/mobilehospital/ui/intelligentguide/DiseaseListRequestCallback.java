/*
 * Applies the disease list response to DiseaseListActivity, and each callback hides the progress
 * indicator first. A ReminderList with status "0" replaces the adapter's items. Any other status
 * shows the text ErrorMessages maps from the response's extra field. Connection and parse failures
 * show long toasts, and the log tag is "GuideBodyDiseaseActivity".
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ReminderList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

final class DiseaseListRequestCallback implements ResultCallback {
	final DiseaseListActivity activity;
	
	DiseaseListRequestCallback(DiseaseListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		activity.hideProgress();
		Log.d("GuideBodyDiseaseActivity", "onSucceed");

		if (obj instanceof ReminderList) {
			ReminderList reminders = (ReminderList) obj;

			// The literal comes first in equals, so a null status takes the error branch instead
			// of throwing.
			if ("0".equals(reminders.status)) {
				// An empty result still reaches setItems after the no-data dialog opens, so the
				// list is cleared rather than keeping earlier rows.
				if (reminders.reminders.isEmpty()) {
					DialogUtils.getInstance();
					DialogUtils.createNoDataDialog(activity).show();
				}

				activity.adapter.setItems(reminders.reminders);
			} else {
				Toast.makeText(activity,
						ErrorMessages.getErrorMessage(reminders.extra),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure() {
		activity.hideProgress();
		Toast.makeText(activity, R.string.net_connect_failed,
				Toast.LENGTH_LONG).show();
		Log.d("GuideBodyDiseaseActivity", "onConnectFailed");

	}

	@Override
	public void onComplete() {
		activity.hideProgress();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
				.show();
		Log.d("GuideBodyDiseaseActivity", "onParseFailed");
	}

}
