/*
 * Dialog button listener that finishes UserCardRechargeActivity whichever button was pressed,
 * because it ignores which.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final UserCardRechargeActivity activity;

    FinishOnClickListener(UserCardRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
