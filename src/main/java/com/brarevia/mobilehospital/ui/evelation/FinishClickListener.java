/*
 * Dialog button handler that finishes the WriteEvaluationActivity it was built with, whichever
 * button index is passed, closing the write-evaluation screen.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final WriteEvaluationActivity activity;

    FinishClickListener(WriteEvaluationActivity writeEvaluationActivity) {
        activity = writeEvaluationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
