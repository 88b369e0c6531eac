/*
 * A dialog button handler that tries the health card payment again by calling the activity's
 * payWithHealthCard.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

final class OrderDetailRetryListener implements DialogInterface.OnClickListener {
    
	final OrderDetailActivity activity;

    OrderDetailRetryListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.payWithHealthCard();
    }
}
