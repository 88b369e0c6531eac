/*
 * Dialog button handler that dismisses the activity's progress indicator and then the dialog, for
 * any button id, without starting a further step.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

final class OrderSelectCardDismissDialogListener implements android.content.DialogInterface.OnClickListener {

    final OrderSelectCardActivity activity;

    OrderSelectCardDismissDialogListener(final OrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.dismissProgress();
        dialog.dismiss();
    }
}
