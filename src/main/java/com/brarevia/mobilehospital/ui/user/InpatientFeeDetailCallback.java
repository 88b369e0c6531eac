/*
 * Builds the inpatient fee breakdown. For status "1", summarizeFees fills feeSummaries for the
 * adapter. Each item's getDoctorName() value is then summed as a number, and the total is written
 * to the header rounded to two decimals with the 元 suffix. Other statuses clear the list and the
 * total and show a toast. The final refresh and progress dismissal close every path except the
 * early return.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.FeeItemList;
import com.brarevia.mobilehospital.bean.payment.InpatientFeeInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;

final class InpatientFeeDetailCallback implements ResultCallback {
    final InpatientFeeDetailActivity activity;

    InpatientFeeDetailCallback(InpatientFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("TAG", "onConnectFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        Log.d("TAG", "onParseFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        // A fresh list on each call keeps summaries from an earlier reply out; the error branches
        // put this empty list into the adapter.
        activity.feeSummaries = new ArrayList<>();
        activity.feeResult = (FeeItemList) result;
        if (null != activity.feeResult) {
            if (activity.feeResult.status.equals("1")) {
                InpatientFeeDetailActivity.summarizeFees(activity);
                activity.adapter.setItems(activity.feeSummaries);
                if (activity.feeResult.getItems().isEmpty()) { // 空数据
                    activity.totalMoneyView.setText("");
                    DialogUtils.init();
                    DialogUtils.createNoDataDialog(activity).show();
                } else {
                    // Returning here skips the total, the final notifyDataSetChanged and the
                    // progress dismissal.
                    if (activity.listView.getAdapter() == null) {
                        return;
                    }
                    double temp = 0;
                    int count = activity.feeResult.getItems().size();
                    for (int i = 0; i < count; i++) {
                        // Every item's getDoctorName() must parse as a double: Double.valueOf
                        // throws NumberFormatException for "" and NullPointerException for null.
                        temp += Double.valueOf(((InpatientFeeInfo) activity.feeResult.getItems().get(i))
                                .getDoctorName());
                    }

                    // Rounds half up to cents by adding 0.5 and truncating: 12.346 gives 1234.6 +
                    // 0.5 = 1235.1, cast to 1235, then 12.35; the text uses double's toString, so
                    // 12.5 prints as "12.5元".
                    double dd = temp * 100 + 0.5;
                    int ii = (int) dd;
                    dd = ((double) ii) / 100.0;

                    /* 设置页头的费用总计 */
                    activity.totalMoneyView.setText(dd + ""
                            + "元");
                }
            } else {
                // title is tried before content; when both are empty nothing is cleared or shown
                // here.
                if (!TextUtils.isEmpty(activity.feeResult.title)) {
                    activity.adapter.setItems(activity.feeSummaries);
                    activity.totalMoneyView.setText("");
                    Toast.makeText(activity,
                            ErrorMessages.getErrorMessage(activity.feeResult.title),
                            Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(activity.feeResult.content)) {
                    activity.adapter.setItems(activity.feeSummaries);
                    activity.totalMoneyView.setText("");
                    Toast.makeText(activity, activity.feeResult.content,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        activity.adapter.notifyDataSetChanged();
        activity.dismissProgress();
    }
}
