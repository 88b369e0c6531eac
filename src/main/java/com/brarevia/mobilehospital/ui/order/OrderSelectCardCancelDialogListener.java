/*
 * Dialog button handler for OrderSelectCardActivity that opens the order detail screen and then
 * dismisses the dialog, whatever button id it receives.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

final class OrderSelectCardCancelDialogListener implements android.content.DialogInterface.OnClickListener {

    final OrderSelectCardActivity activity;

    OrderSelectCardCancelDialogListener(final OrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.openOrderDetail();
        dialog.dismiss();
    }
}
