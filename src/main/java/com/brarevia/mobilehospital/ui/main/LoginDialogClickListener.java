/*
 * Dialog button listener that dismisses the dialog and opens the user center with the context
 * given at construction; which button was pressed is not examined.
 */
package com.brarevia.mobilehospital.ui.main;

import android.content.Context;
import android.content.DialogInterface;

import com.brarevia.mobilehospital.ui.user.UserCenterActivity;

/**
 * Opens the user center when the dialog button is clicked
 */
final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    /**
     * Context handed to UserCenterActivity.start; it is supplied separately from the activity and
     * may differ from it.
     */
    private final Context context;

    LoginDialogClickListener(final HomeActivity in_activity, final Context in_context) {
        this.activity = in_activity;
        this.context = in_context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        UserCenterActivity.start(context);
    }
}
