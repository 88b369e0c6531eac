/*
 * First stage of the inpatient deposit flow in DepositAmountFragment2. It receives the FeeSummary
 * looked up for the entered hospital number and keeps it on the fragment. When the summary's
 * department field is non-empty, it immediately starts a second request for a payment link and
 * routes that reply to the fragment's payCallback. That request is built from the stored login
 * session, the amount typed in the fragment and two fields of the summary. An empty department
 * counts as a failed lookup and ends in a toast.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.payment.FeeSummary;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.remote.task.LinkContentLoader;
import com.brarevia.mobilehospital.utils.DateUtil;

import java.util.Date;
import java.util.HashMap;

final class DepositAmountFragment2QueryCallback implements ResultCallback {

    final DepositAmountFragment2 fragment;

    DepositAmountFragment2QueryCallback(DepositAmountFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // The connection-failure path dismisses the progress indicator.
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
        // The summary is kept on the fragment so later steps can read it; below, its department
        // field is sent as the patient name and its name field as the inpatient number.
        fragment.depositInfo = (FeeSummary)o;
        if (!TextUtils.isEmpty(fragment.depositInfo.department)) {
            // request the payment link for this inpatient deposit
            fragment.showProgress();

            // The user info is read from the stored session; its sessionId and userName fill
            // SessionID, UserName and tradeUser.
            UserInfo user = UserSession
                    .loadUserInfo(fragment
                            .getActivity());
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(
                    "SessionID",
                    user.sessionId);
            params.put(
                    "UserName",
                    user.userName);
            // Many keys are sent with empty strings rather than left out, so the request always
            // carries the same key set.
            params.put("inTradeNo", "");
            params.put("outTradeNo", "");
            // tradeDate is the current device time formatted with the pattern yyyy-MM-dd HH:mm:ss.
            params.put(
                    "tradeDate",
                    DateUtil.format2(new Date(),
                            "yyyy-MM-dd HH:mm:ss"));
            params.put("tradeUser", user.userName);
            params.put("ccardNo", user.patientCardId);
            params.put("patientHealthCardID",
                    user.healthCardId);
            params.put("payType", "2");
            // payMoney is the amount field's text exactly as typed; nothing here parses or formats
            // it.
            params.put(
                    "payMoney",
                    fragment.amountEdit.getText()
                            .toString());

            params.put("tradeFor", "2");
            params.put("invoiceNO", "");
            params.put("tmakePriceFormNO", "");
            params.put("transNO", "");
            params.put("payFlag", "");
            params.put("regTime", "");
            params.put("departName", "");
            params.put("doctorName", "");
            params.put("indeptCode", "");
            params.put("payStatus", "");

            // inpatientNO takes the summary's name field.
            params.put("inpatientNO",
                    fragment.depositInfo.name);
            params.put("operDate", "");
            params.put("startTime", "");
            params.put("endtime", "");

            params.put("inyyNo", "");
            params.put("inregisterTypeID", "");
            params.put("inSeeTime", "");
            params.put("inDoctorID", "");

            params.put("inregisterType", "");
            params.put("patientName",
                    fragment.depositInfo.department);

            // The loader is not kept in a field; its reply reaches the fragment only through
            // payCallback.
            new LinkContentLoader(
                    fragment.getActivity(),
                    params, fragment.payCallback);
        } else {
            // An empty department means the hospital number was not found, so no payment request
            // is sent.
            fragment.showToast("查询住院号信息失败！");
        }
    }

    @Override
    public void onComplete() {
        // onComplete is logged and reported as a parse failure.
        Log.d("TAG", "onParseFailed");
        Toast.makeText(
                fragment.getActivity(),
                R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
