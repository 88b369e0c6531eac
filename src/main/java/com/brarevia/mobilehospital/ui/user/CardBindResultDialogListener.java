/*
 * Handles the button of the bind-result dialog. It dismisses the dialog, sets RESULT_OK on the
 * bind activity and finishes it, so the caller that started it for a result is told the bind
 * succeeded.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.content.DialogInterface;

final class CardBindResultDialogListener implements DialogInterface.OnClickListener {
    final CardBindResultCallback callback;

    CardBindResultDialogListener(CardBindResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }

}
