/*
 * Opens the detail list for one fee category. The clicked summary's code keeps only the fee items
 * whose balance equals it. Those items and the clicked summary go in a Bundle to
 * InpatientFeeDetailListActivity.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.payment.InpatientFeeInfo;
import com.brarevia.mobilehospital.bean.payment.PaymentDetail;

import java.io.Serializable;
import java.util.ArrayList;

final class InpatientFeeItemClickListener implements AdapterView.OnItemClickListener {
    final InpatientFeeDetailActivity activity;

    InpatientFeeItemClickListener(InpatientFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {

        // 根据 计费类型来区分明细内容
        ArrayList<InpatientFeeInfo> list = new ArrayList<>();
        // Filtering a copy lets the loop below iterate feeResult's own list while removing from
        // this one, avoiding a ConcurrentModificationException.
        list.addAll(activity.feeResult.getItems());
        PaymentDetail first = (PaymentDetail) activity.adapter.getItems().get(position);
        String detailType = first.getCode();
        for (InpatientFeeInfo detail : (ArrayList<InpatientFeeInfo>) activity.feeResult.getItems()) {
            // Example: a summary code of "A" keeps only the items whose getBalance() is "A"; a
            // null balance would throw here.
            if (!detail.getBalance().equals(detailType)) {
                list.remove(detail);
            }
        }
        Intent intent = new Intent(activity,
                InpatientFeeDetailListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(
                "detail",
                list);
        // The summary is cast to Serializable, so its class must implement it or a
        // ClassCastException follows.
        bundle.putSerializable("count", (Serializable) activity.adapter
                .getItems().get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
