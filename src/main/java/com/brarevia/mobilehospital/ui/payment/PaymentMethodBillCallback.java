/*
 * Loads the items of the bill being paid and totals them for the payment screen. On an imageUrl of
 * "1", the items fill the adapter and their outCharges strings are parsed and summed into the
 * activity's billAmount. The total is shown with two decimals, and HealthCardBalanceCallback later
 * compares the card balance against that same billAmount. A "2" shows the insufficient-balance
 * dialog, and other values show the error mapped from extra.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PaymentBillItem;
import com.brarevia.mobilehospital.bean.payment.FeeBatch;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;

final class PaymentMethodBillCallback implements ResultCallback {

    final PaymentMethodActivity activity;

    PaymentMethodBillCallback(PaymentMethodActivity activity) {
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
        if (result instanceof FeeBatch) {
            activity.prepaidInfo = (FeeBatch) result;
            if (activity.prepaidInfo != null) {
                if (activity.prepaidInfo.imageUrl.equals("1")) {
                    activity.adapter.setItems((ArrayList<PaymentBillItem>) activity.prepaidInfo.items);
                    final int size = activity.prepaidInfo.items.size();
                    // The total is reset before summing so a repeated query does not add to the
                    // last one; e.g. items of "10.5" and "2.25" give 12.75, shown as "12.75".
                    activity.billAmount = 0f;
                    for (int i = 0; i < size; i++) {
                        activity.billAmount += Float.valueOf(((PaymentBillItem) activity.prepaidInfo.items.get(i)).outCharges);
                    }
                    activity.totalMoneyView.setText(String.format("%.2f", activity.billAmount));
                } else if ("2".equals(activity.prepaidInfo.imageUrl)) {
                    // Dialogs already open are cleared first, so only the insufficient-balance
                    // dialog is left showing.
                    DialogUtils.clearAll();
                    DialogUtils.showInsufficientBalance(activity).show();
                } else {
                    if (!TextUtils.isEmpty(activity.prepaidInfo.extra)) {
                        Toast.makeText(activity, ErrorMessages.getErrorMessage(activity.prepaidInfo.extra), Toast.LENGTH_SHORT).show();
                    }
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
