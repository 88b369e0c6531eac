/*
 * Dialog button handler for EvaluationActivity dialogs that closes the dialog it belongs to,
 * whichever button index is passed, and leaves the activity open.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final EvaluationActivity activity;

    DismissClickListener(EvaluationActivity evaluationActivity) {
        activity = evaluationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
