/*
 * Decides whether a charge on MZListActivity can show its details. For status "1" it walks the
 * returned orders. An empty order status hides the clinic button and reports a refund, and a
 * status other than preNo flags an offline payment. The first status equal to preNo starts an
 * InpatientBillItemRequest, using the order's amount as the bill id, and ends the loop. An empty
 * list or status "2" shows an empty-data message.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.OrderInfo;
import com.brarevia.mobilehospital.bean.CategoryList;
import com.brarevia.mobilehospital.component.a.a.patientaccount.InpatientBillItemRequest;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class MZListDetailCallback implements ResultCallback {
    final MZListActivity activity;

    MZListDetailCallback(MZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d(activity.tag, "onConnectFailed");
        activity.dismissProgress();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d(activity.tag, "onParseFailed");
        activity.dismissProgress();
        activity.showToast(R.string.parse_data_failed);
    }

    @Override
    public void onSuccess(Object result) {
        // The progress indicator is dismissed here only on the two empty-data paths.
        CategoryList categoryList = (CategoryList) result;
        if ("1".equals(categoryList.status)) {
            if (categoryList.categories.size() != 0) {
                boolean isOutHosp = false;
                for (OrderInfo oif : (java.util.ArrayList<OrderInfo>) categoryList.categories) {
                    // Each order with an empty status repeats the refund message, and the loop
                    // carries on after it.
                    if ("".equals(oif.getStatus())) {
                        activity.clinicButton.setVisibility(View.INVISIBLE);
                        activity.showMessage("您已退费，暂无法查看详情。");
                    } else if (!activity.preNo.equals(oif.getStatus())) {
                        // Example: with preNo "A" and orders "B" then "A", the first sets the
                        // flag, and the second starts the request, clears the flag and breaks, so
                        // no offline message appears.
                        isOutHosp = true;
                    } else {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("INCARDNO", activity.cardItemInfo.getCardNo());
                        params.put("INPATIENTID", activity.cardItemInfo.getPatientId());
                        params.put("INBILLID", oif.getAmount());
                        new InpatientBillItemRequest(activity.feeRequestHolder,
                                params, activity);
                        // 已发起明细请求时不再提示线下缴费
                        isOutHosp = false;
                        break;
                    }
                }
                // True only when no order matched preNo and at least one order had a non-empty,
                // non-matching status.
                if (isOutHosp)
                    activity.showMessage("您是在医院线下缴费，暂无法查看详情。");
            } else {
                activity.showMessage("获取数据为空 ");
                // 隐藏进度条
                activity.dismissProgress();
            }

        } else if ("2".equals(categoryList.status)) {
            activity.showMessage("获取数据为空 ");
            // 隐藏进度条
            activity.dismissProgress();
        }
    }
}
