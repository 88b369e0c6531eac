/*
 * Dialog button handler that dismisses the dialog for any button id and touches no activity state.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

final class TodayOrderSelectCardDismissListener implements
        android.content.DialogInterface.OnClickListener {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardDismissListener(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
