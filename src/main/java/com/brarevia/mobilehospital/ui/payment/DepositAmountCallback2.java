/*
 * Handles the reply to a payment-link request made from DepositAmountActivity, and every path
 * first hides the activity's progress indicator. A NoticeBean with non-empty content opens the
 * recharge screen on that link and empties the three input fields. An empty link, a network
 * failure and onComplete, which is handled as a parse failure, each end in a toast instead.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.NoticeBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class DepositAmountCallback2 implements ResultCallback {

    DepositAmountCallback2(DepositAmountActivity activity) {
        this.activity = activity;
    }

    final DepositAmountActivity activity;

    @Override
    public void onFailure() {
        Log.d("InpatientFeeDetailFragment", "onConnectFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.net_connect_failed);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissProgress();
        // The cast expects the loader to deliver a NoticeBean; its content is the link handed to
        // the recharge screen.
        NoticeBean bean = (NoticeBean) o;
        if (!TextUtils.isEmpty(bean.getContent())) {
            UserCardRechargeActivity.startWithLink(activity,
                    bean.getContent());
            // The inputs are cleared only on success, so after an empty-link reply the user's
            // entries stay in place for a retry.
            activity.amountEdit.setText("");
            activity.nameEdit.setText("");
            activity.hospitalNumberEdit.setText("");
        } else {
            activity.showToast("获取支付链接为空！");
        }
    }

    @Override
    public void onComplete() {
        Log.d("InpatientFeeDetailFragment", "onParseFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.parse_data_failed);
    }
}
