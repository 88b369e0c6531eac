/*
 * Handles the department-list reply for SubstationListActivity, and each outcome hides the
 * progress indicator. There is no pull-to-refresh view to stop here. A reply whose imageUrl is "0"
 * fills the activity's adapter with its departments, and an empty list also pops the no-data
 * dialog. Any other code is shown as a toast built by ErrorMessages from extra.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.catalog.DepartmentList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;

final class SubstationCallback implements ResultCallback {

    final SubstationListActivity activity;

    SubstationCallback(
            SubstationListActivity substationlistactivity) {
        super();
        this.activity = substationlistactivity;
    }

    @Override
    public final void onFailure() {
        Log.d("TAG", "onConnectFailed");
        this.activity.dismissProgress();
        Toast.makeText(
                this.activity, R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object object) {
        this.activity.dismissProgress();

        DepartmentList departmentlist = (DepartmentList) object;
        if ("0".equals(departmentlist.imageUrl)) {
            // Items are set first, so an empty reply clears rows left from an earlier load before
            // the dialog appears.
            this.activity.adapter.setItems((ArrayList)
                    departmentlist.departments);
            if (departmentlist.departments.isEmpty()) {
                DialogUtils.getInstance();
                DialogUtils.createNoDataDialog(this.activity).show();
            }
        } else {
            Toast.makeText(
                    this.activity,
                    ErrorMessages.getErrorMessage(departmentlist.extra),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onComplete() {
        // Logged as a parse failure and answered with the parse_data_failed toast.
        Log.d("TAG", "onParseFailed");
        this.activity.dismissProgress();
        Toast.makeText(
                this.activity,
                R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
