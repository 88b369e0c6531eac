/*
 * Dialog button handler that launches QuestionAnalysisActivity; surveyTitle is read when the
 * button is pressed, not when the dialog is built, and travels as the "examID" extra.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.content.DialogInterface;
import android.content.Intent;

final class StartAnalysisListener implements DialogInterface.OnClickListener {

        final UserSurveyActivity activity;

        StartAnalysisListener(UserSurveyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(activity, QuestionAnalysisActivity.class);
            intent.putExtra("examID", UserSurveyActivity.surveyTitle);
            activity.startActivity(intent);
        }
    }
