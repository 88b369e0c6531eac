/*
 * Button handler for a dialog shown by EvaluationActivity: pressing it dismisses that dialog
 * without finishing the activity, whichever button was pressed.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final EvaluationActivity activity;

    DismissDialogListener(EvaluationActivity evaluationActivity) {
        this.activity = evaluationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
