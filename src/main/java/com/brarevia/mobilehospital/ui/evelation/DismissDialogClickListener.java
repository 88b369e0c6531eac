/*
 * Dialog button handler for WriteEvaluationActivity dialogs that dismisses the dialog on click.
 * The button index is ignored, and the activity stays open.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final WriteEvaluationActivity activity;

    DismissDialogClickListener(WriteEvaluationActivity writeEvaluationActivity) {
        activity = writeEvaluationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
