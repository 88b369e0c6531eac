package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

/**
 * "确认预约" button of the confirm dialog: sends the reservation, then closes the dialog.
 */
final class OrderSelectCardConfirmListener implements DialogInterface.OnClickListener {

    final OrderSelectCardActivity activity;

    OrderSelectCardConfirmListener(OrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // payRegistration runs first; if it throws, the dialog stays open.
        activity.payRegistration();
        dialog.dismiss();
    }
}
