/*
 * Sends a card-less row that is not the user's own to UpdateHeathCardActivity. It passes the
 * AccountInfo tagged under family_card_id on the clicked view, and keeps the adapter only to reach
 * its activity.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.ui.user.UpdateHeathCardActivity;

final class CardUpdateListener implements OnClickListener {
    final CardSelectAdapter adapter;
    
    CardUpdateListener(CardSelectAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UpdateHeathCardActivity.start(adapter.activity, (AccountInfo)v.getTag(R.id.family_card_id));
    }
}
