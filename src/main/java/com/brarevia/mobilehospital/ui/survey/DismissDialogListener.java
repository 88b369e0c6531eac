/*
 * Dismisses the dialog whose button was pressed; nothing else changes, so the user stays on the
 * survey screen underneath.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

        final UserSurveyActivity activity;

        DismissDialogListener(UserSurveyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
