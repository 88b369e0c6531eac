/*
 * Stores the card picked in the picker as PaymentListActivity's cardInfo; the confirm button then
 * shows that card and queries its bills.
 */
package com.brarevia.mobilehospital.ui.payment;

import com.brarevia.mobilehospital.bean.NoticeEntry;
import com.brarevia.mobilehospital.widget.OnItemSelectedListener;

final class PaymentListItemSelectListener implements OnItemSelectedListener {

    final PaymentListActivity activity;

    PaymentListItemSelectListener(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(NoticeEntry data) {
        activity.cardInfo = data.getNotice();
    }
}
