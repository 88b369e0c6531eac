/*
 * Handles the outcome of GuideActivity's request, and each callback hides the progress indicator.
 * A PrescriptionList with status "0" replaces the adapter's items. Another status shows the
 * message ErrorMessages returns for the response's title. Connection and parse failures show long
 * toasts, and results of other types are ignored.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PrescriptionList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class GuideActivityRequestCallback implements ResultCallback {
    final GuideActivity activity;

    GuideActivityRequestCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.hideProgress();
        Log.d("GuideActivity", "onSucceed");

        if (obj instanceof PrescriptionList) {
            // status must be non-null, because equals is invoked on the field itself.
            PrescriptionList prescriptions = (PrescriptionList) obj;
            // 请求正常返回
            if (prescriptions.status.equals("0")) {
                activity.adapter.setItems(prescriptions.prescriptions);
                // 请求异常返回信息
            } else {
                Toast.makeText(activity,
                        ErrorMessages.getErrorMessage(prescriptions.title),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onFailure() {
        Log.d("GuideActivity", "onConnectFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onComplete() {
        // This path shows the parse_data_failed text; a parse failure is reported here.
        Log.d("GuideActivity", "onParseFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
                .show();
    }
}
