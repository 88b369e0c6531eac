/*
 * Receives the result of the department schedule request made by ExpertDeptListActivity. Every
 * outcome first hides the activity's progress. A network failure or a parse failure shows a toast
 * from a string resource. A successful ScheduleListBean either fills the adapter and the depts
 * list that DeptSearchTask later searches, or shows the server's error message.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.ScheduleListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

final class DeptListCallback implements ResultCallback {

	final ExpertDeptListActivity activity;

	DeptListCallback(ExpertDeptListActivity activity) {
		this.activity = activity;
	}

	public final void onFailure() {
        Log.d(ExpertDeptListActivity.TAG, "onConnectFailed");
        activity.hideProgress();
        activity.showToast(R.string.net_connect_failed);
	}

	/**
	 * Any result that is not a ScheduleListBean is ignored once the progress is hidden.
	 */
	public final void onSuccess(Object obj) {
        Log.d(ExpertDeptListActivity.TAG, "onSucceed");
        activity.hideProgress();
        if (obj instanceof ScheduleListBean) {
            ScheduleListBean response = (ScheduleListBean) obj;
            // Success is marked by the string "1" in imageUrl. Any other value, null included,
            // goes to the error toast built from the extra field.
            if ("1".equals(response.imageUrl)) {
                activity.deptAdapter.setItems(response.schedules);
                // depts keeps the full list so that clearing the search box (what 2 in
                // DeptListHandler) can restore it after filtering.
                activity.depts = response.schedules;
                // A successful but empty list shows the no-schedule dialog instead;
                // DialogUtils.init() runs before the dialog is created.
                if (response.schedules.isEmpty()) {
                    DialogUtils.init();
                    DialogUtils.createNoScheduleDialog(activity).show();
                }

            } else {
                Toast.makeText(activity.getApplicationContext(),
                        ErrorMessages.getErrorMessage(response.extra),
                        Toast.LENGTH_SHORT).show();
            }
        }
	}

	/**
	 * Called on a parse failure, it shows the parse-failed message.
	 */
	public final void onComplete() {
        Log.d(ExpertDeptListActivity.TAG, "onParseFailed");
        activity.hideProgress();
        activity.showToast(R.string.parse_data_failed);
	}
}
