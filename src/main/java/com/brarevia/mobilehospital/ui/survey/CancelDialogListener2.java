/*
 * Dialog button handler that closes the dialog it was attached to and leaves the survey screen and
 * its state untouched.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {


        final UserSurveyActivity activity;

        CancelDialogListener2(UserSurveyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    }
