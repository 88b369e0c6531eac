/*
 * Receives the result of loading the department list for AllDeptInfoListActivity, and each
 * callback first dismisses the progress indicator. A SectionListBean with status "1" fills both
 * the adapter and the activity's list field. Any other status toasts the mapped error for extra.
 * onFailure and onComplete each show their own string toast.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.SectionListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

final class AllDeptInfoListCallback implements ResultCallback {

    final AllDeptInfoListActivity activity;

    AllDeptInfoListCallback(final AllDeptInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        Log.d(AllDeptInfoListActivity.TAG, "onSucceed");
        activity.dismissProgress();
        // Data of any other type is dropped once the progress is dismissed, so no message is
        // shown.
        if (data instanceof SectionListBean) {
            SectionListBean list = (SectionListBean) data;
            if ("1".equals(list.status)) {
                activity.adapter.setItems(list.sections);
                // AllDeptInfoSearchTask filters this field, so a search only sees what the latest
                // successful load stored.
                activity.list = list.sections;

                // An empty result is still a success: the adapter is given the empty list and a
                // no-data dialog is shown.
                if (list.sections.isEmpty()) {
                    DialogUtils.init();
                    DialogUtils.createNoDataDialog(activity).show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        ErrorMessages.getErrorMessage(list.extra),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure() {
        Log.d(AllDeptInfoListActivity.TAG, "onConnectFailed");
        activity.dismissProgress();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d(AllDeptInfoListActivity.TAG, "onParseFailed");
        activity.dismissProgress();
        activity.showToast(R.string.parse_data_failed);
    }
}
