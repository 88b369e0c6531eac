/*
 * Applies the lab report query result to LabDetailActivity. Every callback first dismisses the
 * progress dialog. Connect and parse failures are also logged under the tag "TAG" and shown as
 * toasts. A LabReport with status "0" fills the adapter with its items and sets the name, sample
 * type, checker and report date views. Any other status is turned into a toast through
 * ErrorMessages.
 */
package com.brarevia.mobilehospital.ui.check;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.LabReport;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.ArrayList;

final class LabDetailCallback implements ResultCallback {
    final LabDetailActivity activity;

    LabDetailCallback(LabDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("TAG", "onConnectFailed");
        activity.dismissProgressDialog();
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        activity.dismissProgressDialog();
        // A result of any other type, including null, leaves the screen unchanged.
        if (result instanceof LabReport) {
            LabReport reports = (LabReport) result;
            if (null != reports) {
                if ("0".equals(reports.status)) {
                    // The items list goes through a raw ArrayList cast, so it must be an ArrayList
                    // at runtime or the cast throws.
                    activity.adapter.setItems((ArrayList) reports.items);
                    // Each of the four header fields falls back to "-" when its value is empty or
                    // null, so a missing value shows as a dash rather than blank text.
                    if (TextUtils.isEmpty(reports.reportName)) {
                        activity.nameView.setText("-");
                    } else {
                        activity.nameView.setText(reports.reportName);
                    }
                    if (TextUtils.isEmpty(reports.sampleTypeName)) {
                        activity.typeView.setText("-");
                    } else {
                        activity.typeView.setText(reports.sampleTypeName);
                    }
                    if (TextUtils.isEmpty(reports.checker)) {
                        activity.reporterNameView.setText("-");
                    } else {
                        activity.reporterNameView.setText(reports.checker);
                    }
                    if (TextUtils.isEmpty(reports.reportTime)) {
                        activity.reportDateView.setText("-");
                    } else {
                        // The report time is reformatted by DateUtils.formatDateOnly rather than
                        // shown as received.
                        activity.reportDateView.setText(
                                DateUtils
                                        .formatDateOnly(reports.reportTime));
                    }
                } else {
                    // The error key is the reply's ERRORCODE (title).
                    Toast.makeText(activity,
                            ErrorMessages.getErrorMessage(reports.title),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        Log.d("TAG", "onParseFailed");
        activity.dismissProgressDialog();
        Toast.makeText(activity, R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
