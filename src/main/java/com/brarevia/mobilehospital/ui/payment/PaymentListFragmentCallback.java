/*
 * Shows the selected patient's records once the bill query returns. An imageUrl of "1" replaces
 * the adapter's items with the returned records, and "2" means there are none. Any other value
 * shows the error mapped from extra, but only when extra is not empty. Network and parse failures
 * hide the loading indicator and show a short message.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PaymentRecord;
import com.brarevia.mobilehospital.bean.payment.FeeHistory;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;

final class PaymentListFragmentCallback implements ResultCallback {
    final PaymentListFragment fragment;

    PaymentListFragmentCallback(PaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        Log.d("TAG", "onConnectFailed");
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(),
                R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        // Loading is hidden before the result is checked, so every outcome clears it, including a
        // result that is not a FeeHistory.
        fragment.dismissLoading();
        if (result instanceof FeeHistory) {
            FeeHistory feeHistory = (FeeHistory) result;
            if (feeHistory != null) {
                if (feeHistory.imageUrl.equals("1")) {
                    // The list is set even when it is empty, so earlier records are cleared before
                    // the empty message appears.
                    fragment.adapter.setItems((ArrayList<PaymentRecord>) feeHistory.records);
                    if (feeHistory.records.isEmpty()) {
                        Toast.makeText(fragment.getActivity(), R.string.data_is_empty, Toast.LENGTH_SHORT).show();
                    }
                } else if ("2".equals(feeHistory.imageUrl)) {
                    // A "2" shows the empty message but leaves the adapter's items as they were.
                    Toast.makeText(fragment.getActivity(), R.string.data_is_empty, Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(feeHistory.extra)) {
                        Toast.makeText(fragment.getActivity(), ErrorMessages.getErrorMessage(feeHistory.extra), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        Log.d("TAG", "onParseFailed");
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(),
                R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
    }
}
