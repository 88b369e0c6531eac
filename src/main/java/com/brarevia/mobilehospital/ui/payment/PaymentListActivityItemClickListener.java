/*
 * Opens the payment method screen for the bill the user tapped in the activity's list. The tapped
 * PaymentRecord's flowId, preNo, deptCode, deptName and doctorName go into the Intent as extras
 * under fixed keys, along with the activity's current cardInfo. The receiving screen can only find
 * them under these keys, so renaming one breaks the hand-off.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.payment.PaymentRecord;

final class PaymentListActivityItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentListActivity activity;

    PaymentListActivityItemClickListener(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity,
                PaymentMethodActivity.class);
        // Each extra looks the record up again by position in the adapter's items, so position
        // must lie within that list.
        intent.putExtra("outflow_id",
                ((PaymentRecord) activity.adapter.getItems().get(
                        position)).flowId);
        intent.putExtra("outPreNo",
                ((PaymentRecord) activity.adapter.getItems().get(
                        position)).preNo);
        intent.putExtra("outdept_code",
                ((PaymentRecord) activity.adapter.getItems().get(
                        position)).deptCode);
        intent.putExtra("outdept_name",
                ((PaymentRecord) activity.adapter.getItems().get(
                        position)).deptName);
        intent.putExtra("outdoctor_name",
                ((PaymentRecord) activity.adapter.getItems().get(
                        position)).doctorName);
        intent.putExtra("cardItemInfo",
                activity.cardInfo);
        activity.startActivity(intent);
    }
}
