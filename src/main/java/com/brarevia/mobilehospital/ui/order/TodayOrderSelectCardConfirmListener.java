/*
 * Dialog button handler that calls payByHealthCard on the activity for any button; it does not
 * dismiss the dialog itself.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

final class TodayOrderSelectCardConfirmListener implements android.content.DialogInterface.OnClickListener {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardConfirmListener(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        TodayOrderSelectCardActivity.payByHealthCard(activity);
    }
}
