/*
 * Handles the button of the online card-opening success dialog. It dismisses the dialog, sets
 * RESULT_OK on the bind activity and finishes it, which gives the same outcome as the plain
 * bind-success listener.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.content.DialogInterface;

final class OnlineOpenSuccessDialogListener implements DialogInterface.OnClickListener {
    final BindHealthCardCallback callback;

    OnlineOpenSuccessDialogListener(BindHealthCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }

}
