/*
 * Dialog button handler that starts QuestionAnalysisActivity with the examID extra read from
 * EvaluationActivity's static examId field. The button index is ignored, and the calling activity
 * is not finished.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevia.mobilehospital.ui.survey.QuestionAnalysisActivity;

final class OpenAnalysisDialogListener implements DialogInterface.OnClickListener {
    final EvaluationActivity activity;

    OpenAnalysisDialogListener(EvaluationActivity evaluationActivity) {
        this.activity = evaluationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.activity,
                QuestionAnalysisActivity.class);
        intent.putExtra("examID", EvaluationActivity.examId);
        this.activity.startActivity(intent);
    }
}
