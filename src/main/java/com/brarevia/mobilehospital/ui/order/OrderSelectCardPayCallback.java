/*
 * Handles the health-card payment reply for OrderSelectCardActivity, and every outcome hides the
 * progress dialog. Connection failures, parse failures and a refused payment all reopen the
 * payment-choice dialog. Only a BaseRecord reply whose text field equals "1" goes on to submit the
 * registration; a refusal shows the reply's extra text before reopening the choices.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.ReceiptBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class OrderSelectCardPayCallback implements ResultCallback {
    final OrderSelectCardActivity activity;

    OrderSelectCardPayCallback(OrderSelectCardActivity orderSelectCardActivity) {
        this.activity = orderSelectCardActivity;
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onFailure() {
        Log.d("OrderSelectCardActivity", "onConnectFailed");
        this.activity.dismissProgress();
        this.activity.showToast(R.string.net_connect_failed);
        this.activity.showPayChoiceDialog();
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onSuccess(Object data) {
        Log.d("OrderSelectCardActivity", "onSucceed");
        this.activity.dismissProgress();
        // A reply that is not a BaseRecord falls through with no toast and no dialog, so the flow
        // stops once the progress dialog closes.
        if (data instanceof BaseRecord) {
            ReceiptBean result = (ReceiptBean) data;
            if (result != null && "1".equals(result.text)) {
                this.activity.submitRegistration();
                return;
            } else {
                Toast.makeText(this.activity, result.extra, Toast.LENGTH_SHORT).show();
                this.activity.showPayChoiceDialog();
                return;
            }
        }
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onComplete() {
        Log.d("OrderSelectCardActivity", "onParseFailed");
        this.activity.dismissProgress();
        this.activity.showToast(R.string.parse_data_failed);
        this.activity.showPayChoiceDialog();
    }
}
