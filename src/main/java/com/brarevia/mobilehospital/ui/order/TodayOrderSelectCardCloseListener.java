/*
 * Dialog button handler that only dismisses the dialog; the activity it holds is not used in
 * onClick.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

final class TodayOrderSelectCardCloseListener implements
        android.content.DialogInterface.OnClickListener {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardCloseListener(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
