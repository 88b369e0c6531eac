/*
 * Opens the answer-analysis screen from a dialog button, passing the static
 * UserSurveyActivity.surveyTitle under the key "examID", so that field must be set before the
 * button is pressed.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.content.DialogInterface;
import android.content.Intent;

final class ShowAnalysisListener implements DialogInterface.OnClickListener {

        final UserSurveyActivity activity;

        ShowAnalysisListener(UserSurveyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(activity, QuestionAnalysisActivity.class);
            intent.putExtra("examID", UserSurveyActivity.surveyTitle);
            activity.startActivity(intent);
        }
    }
