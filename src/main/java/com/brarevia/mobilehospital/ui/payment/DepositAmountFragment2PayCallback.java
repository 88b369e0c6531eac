/*
 * Handles the reply to a payment-link request for DepositAmountFragment2, hiding the fragment's
 * progress indicator on every path. When the NoticeBean carries a non-empty link, the recharge
 * screen is opened from the fragment's host activity and the amount, name and hospital-number
 * fields are emptied. An empty link, a connection failure and onComplete each show only a toast,
 * and onComplete is logged and reported as a parse failure.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.NoticeBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class DepositAmountFragment2PayCallback implements ResultCallback {

    final DepositAmountFragment2 fragment;

    DepositAmountFragment2PayCallback(DepositAmountFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        Log.d("InpatientFeeDetailFragment", "onConnectFailed");
        fragment.dismissProgress();
        fragment.showToastRes(R.string.net_connect_failed);
    }

    @Override
    public void onSuccess(Object o) {
        fragment.dismissProgress();
        NoticeBean bean = (NoticeBean) o;
        if (!TextUtils.isEmpty(bean.getContent())) {
            // The host activity from getActivity is the context for the launch, because the link
            // screen is started through a static helper that takes an activity.
            UserCardRechargeActivity.startWithLink(fragment.getActivity(),
                    bean.getContent());
            // The fields are cleared only after the link has been handed off, so a failed or empty
            // reply keeps what the user typed.
            fragment.amountEdit.setText("");
            fragment.nameEdit.setText("");
            fragment.hospitalNumberEdit.setText("");
        } else {
            fragment.showToast("获取支付链接为空！");
        }
    }

    @Override
    public void onComplete() {
        Log.d("InpatientFeeDetailFragment", "onParseFailed");
        fragment.dismissProgress();
        fragment.showToastRes(R.string.parse_data_failed);
    }
}
