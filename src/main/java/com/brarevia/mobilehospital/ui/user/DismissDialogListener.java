/*
 * Dialog button handler that just dismisses the dialog that was clicked and leaves the activity
 * untouched.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final BindFamilyCardNewActivity activity;

    DismissDialogListener(BindFamilyCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
