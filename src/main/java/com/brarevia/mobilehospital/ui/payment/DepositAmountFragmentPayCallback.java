/*
 * Handles the reply to a payment-link request for DepositAmountFragment, and each path starts by
 * dismissing the fragment's progress indicator. A NoticeBean with non-empty content opens the
 * recharge screen on that link through the host activity, then blanks the amount, name and
 * hospital-number inputs. An empty link, a connection failure and onComplete, which is reported as
 * a parse failure, each show only a toast.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.NoticeBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class DepositAmountFragmentPayCallback implements ResultCallback {

    DepositAmountFragmentPayCallback(DepositAmountFragment fragment) {
        this.fragment = fragment;
    }

    final DepositAmountFragment fragment;

    @Override
    public void onFailure() {
        Log.d("InpatientFeeDetailFragment", "onConnectFailed");
        fragment.dismissProgress();
        fragment.showToastRes(R.string.net_connect_failed);
    }

    @Override
    public void onSuccess(Object o) {
        fragment.dismissProgress();
        // The cast expects a NoticeBean; its content is the payment link.
        NoticeBean bean = (NoticeBean) o;
        if (!TextUtils.isEmpty(bean.getContent())) {
            UserCardRechargeActivity.startWithLink(fragment.getActivity(),
                    bean.getContent());
            // Clearing happens only on success, so a reply without a link leaves the form filled
            // in for another try.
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
