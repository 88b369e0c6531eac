/*
 * Handles the button of the name/ID mismatch dialog. It only dismisses the dialog, so the bind
 * screen stays open and the user can re-enter their details.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.DialogInterface;

final class BindMismatchDialogListener implements DialogInterface.OnClickListener {
    final BindHealthCardCallback callback;

    BindMismatchDialogListener(BindHealthCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
