/*
 * Handles the outcomes of the department request for GuideDiseaseDepartActivity. Each path first
 * hides the progress indicator. Connection and parse failures each show a toast, and a PaymentList
 * reply with status "0" fills the department adapter.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PaymentList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class DepartCallback implements ResultCallback {
    final GuideDiseaseDepartActivity activity;

    DepartCallback(GuideDiseaseDepartActivity context) {
        this.activity = context;
    }

    @Override
    public void onFailure() {
        // Progress is hidden before the toast, so a failed request never leaves the indicator
        // running behind the message.
        Log.d("GuideDiseaseDepartActivity", "onConnectFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
        Log.d("GuideDiseaseDepartActivity", "onParseFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object result) {
        activity.hideProgress();
        Log.d("GuideDiseaseDepartActivity", "onSucceed");
        if ((result instanceof PaymentList)) {
            PaymentList payment = (PaymentList) result;
            // Only status "0" counts as success. Otherwise the reply title is mapped to a readable
            // message via ErrorMessages. A result of any other type is dropped without feedback.
            if (payment.status.equals("0")) {
                activity.adapter.setItems(payment.payments);
            } else {
                Toast.makeText(activity, ErrorMessages.getErrorMessage(payment.title),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
