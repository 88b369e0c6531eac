/*
 * Handles the button of the family bind-success dialog. It dismisses the dialog, sets RESULT_OK on
 * the bind activity and finishes it, so a caller that started the activity for a result sees
 * success.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.content.DialogInterface;

final class BindSuccessDialogListener implements DialogInterface.OnClickListener {
    final BindHealthCardCallback callback;

    BindSuccessDialogListener(BindHealthCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }

}
