/*
 * Handles the single cardiogram report query made by CardiogramDetailUI. Each callback first
 * dismisses the loading indicator. Failures show a network or parse message, and a DetailRecord
 * with status "0" is passed to showReport for display.
 */
package com.brarevia.mobilehospital.ui.check;

import android.text.TextUtils;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.detail.DetailRecord;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CardiogramDetailCallback implements ResultCallback {
    final CardiogramDetailUI activity;

    CardiogramDetailCallback(CardiogramDetailUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.dismissLoading();
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        activity.dismissLoading();
        // Results that are null or not a DetailRecord produce no message at all.
        if (null != result && result instanceof DetailRecord) {
            DetailRecord record = (DetailRecord) result;
            if ("0".equals(record.status)) {
                activity.showReport(record);
            } else if (!TextUtils.isEmpty(record.status)) {
                Toast.makeText(activity,
                        ErrorMessages.getErrorMessage(record.status),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onComplete() {
        activity.dismissLoading();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT)
                .show();
    }
}
