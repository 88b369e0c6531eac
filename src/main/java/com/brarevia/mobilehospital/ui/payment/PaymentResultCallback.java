/*
 * Handles the reply to the payment request itself. An imageUrl of "1" shows a success toast and
 * opens GuideClinicInfoActivity with the activity's cardInfo, the flow id text shown on screen and
 * the string "paymentList". Any other value shows a failure toast built from imageUrl and extra.
 * Network and parse failures hide the loading indicator and show a short message.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PrescriptionInfo;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.user.GuideClinicInfoActivity;

final class PaymentResultCallback implements ResultCallback {

    final PaymentMethodActivity activity;

    PaymentResultCallback(PaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("PaymentActivity", "onConnectFailed");
        activity.dismissLoading();
        Toast.makeText(activity,
                R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        activity.dismissLoading();
        if (result instanceof PrescriptionInfo) {
            PrescriptionInfo prescriptionInfo = (PrescriptionInfo) result;
            if (prescriptionInfo != null) {
                if (prescriptionInfo.imageUrl.equals("1")) {
                    PaymentMethodActivity.showToast(activity, "支付成功");
                    // The flow id is read back from outflowIdView's text, so that view must hold
                    // it by the time payment succeeds.
                    GuideClinicInfoActivity.start(activity, activity.cardInfo,
                            activity.outflowIdView.getText().toString(), "paymentList");
                } else {
                    Toast.makeText(activity, "支付失败：" + prescriptionInfo.imageUrl +
                            " - " + prescriptionInfo.extra, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public final void onComplete() {
        Log.d("PaymentActivity", "onParseFailed");
        activity.dismissLoading();
        Toast.makeText(activity,
                R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
    }
}
