/*
 * Dialog button handler that closes the registration screen with RESULT_OK, so the screen that
 * launched it for a result sees a successful return.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.content.DialogInterface;

final class RegisterExitDialogListener implements DialogInterface.OnClickListener {
    final UserRegisterActivity activity;

    RegisterExitDialogListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
