/*
 * Records which patient the user picked by copying the chosen entry's account into the fragment's
 * cardInfo, which the confirm button and bill item clicks then read.
 */
package com.brarevia.mobilehospital.ui.payment;

import com.brarevia.mobilehospital.bean.NoticeEntry;
import com.brarevia.mobilehospital.widget.OnItemSelectedListener;

final class PatientSelectListener implements OnItemSelectedListener {

    final PaymentListFragment fragment;

    PatientSelectListener(PaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(NoticeEntry noticeEntry) {
        fragment.cardInfo = noticeEntry.getNotice();
    }
}
