/*
 * Handles the lookup reply for DepositAmountFragment. It stores the FeeSummary on the fragment and
 * treats a non-empty department as proof that the hospital number was found. The summary's
 * imageUrl field then acts as a status code: "-1" shows the server text in extra, "1" opens the
 * recharge screen with the amount, inpatient number and patient name, and any other value does
 * nothing. Connection and parse failures show toasts.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.FeeSummary;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class DepositAmountFragmentCallback implements ResultCallback {

    final DepositAmountFragment fragment;

    DepositAmountFragmentCallback(DepositAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // Like the success path, this dismisses the progress indicator.
        fragment.dismissProgress();
        Log.d("TAG", "onConnectFailed");
        Toast.makeText(
                fragment.getActivity(),
                R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        fragment.dismissProgress();
        fragment.depositInfo = (FeeSummary)o;
        if (!TextUtils.isEmpty(fragment.depositInfo.department)) {
            // Here imageUrl carries a status value rather than an address.
            if ("-1".equals(fragment.depositInfo.imageUrl)) {
                fragment.showToast(fragment.depositInfo.extra);
            } else if ("1".equals(fragment.depositInfo.imageUrl)) {
                Intent intent = new Intent(fragment.getActivity(),
                        UserCardRechargeActivity.class);
                // The amount is parsed and printed again, so "50" is sent as "50.0" and "12.50" as
                // "12.5"; text that Double.valueOf cannot parse throws NumberFormatException.
                intent.putExtra("payMoney", String.valueOf(Double
                        .valueOf(fragment.amountEdit.getText()
                                .toString())));
                // The inpatient number comes from the summary's name field.
                intent.putExtra("inPatientNo",
                        fragment.depositInfo.name);// 住院号
                // The patient name comes from the name input, not from the summary.
                intent.putExtra("patientName", fragment.nameEdit
                        .getText().toString());
                fragment.startActivity(intent);
            }
        } else {
            // An empty department is reported as wrongly entered inpatient details.
            fragment.showToast(
                    "住院信息填写有误，请核实后再试。");
        }
    }

    @Override
    public void onComplete() {
        Log.d("TAG", "onParseFailed");
        Toast.makeText(
                fragment.getActivity(),
                R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
