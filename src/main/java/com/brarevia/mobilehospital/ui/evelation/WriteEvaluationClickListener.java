/*
 * Dialog button handler that opens WriteEvaluationActivity for the current survey. The exam ID and
 * name come from EvaluationActivity's static fields, and department, doctor, type and date come
 * from the activity instance, all passed as intent extras.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.content.DialogInterface;
import android.content.Intent;

final class WriteEvaluationClickListener implements DialogInterface.OnClickListener {
    final EvaluationActivity activity;

    WriteEvaluationClickListener(EvaluationActivity evaluationActivity) {
        this.activity = evaluationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.activity,
                WriteEvaluationActivity.class);
        // examID and title come from static fields, so they reflect whichever survey was last
        // stored there rather than a value tied to this listener.
        intent.putExtra("examID", EvaluationActivity.examId);
        intent.putExtra("title", EvaluationActivity.examName);
        intent.putExtra("departmentName",
                this.activity.departmentName);
        intent.putExtra("doctorName",
                this.activity.doctorName);
        intent.putExtra("type", this.activity.type);
        intent.putExtra("date", this.activity.date);
        this.activity.startActivity(intent);
    }
}
