/*
 * Opens the payment method screen for the bill tapped in the fragment's list. It carries the
 * tapped PaymentRecord's flowId, preNo, deptCode, deptName and doctorName, plus the fragment's
 * cardInfo, as Intent extras. The keys are the same fixed strings the activity list listener uses,
 * so the two must change together.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.payment.PaymentRecord;

final class PaymentListFragmentItemClickListener implements
        AdapterView.OnItemClickListener {
    final PaymentListFragment fragment;

    PaymentListFragmentItemClickListener(PaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(),
                PaymentMethodActivity.class);
        intent.putExtra("outflow_id",
                ((PaymentRecord) fragment.adapter.getItems().get(
                        position)).flowId);
        intent.putExtra("outPreNo",
                ((PaymentRecord) fragment.adapter.getItems().get(
                        position)).preNo);
        intent.putExtra("outdept_code",
                ((PaymentRecord) fragment.adapter.getItems().get(
                        position)).deptCode);
        intent.putExtra("outdept_name",
                ((PaymentRecord) fragment.adapter.getItems().get(
                        position)).deptName);
        intent.putExtra("outdoctor_name",
                ((PaymentRecord) fragment.adapter.getItems().get(
                        position)).doctorName);
        intent.putExtra("cardItemInfo",
                fragment.cardInfo);
        // The screen is started through the fragment rather than its activity.
        fragment.startActivity(intent);
    }
}
