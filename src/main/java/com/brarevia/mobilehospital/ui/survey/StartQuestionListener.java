/*
 * Starts QuestionActivity from a dialog button, reading two static fields of UserSurveyActivity at
 * click time: surveyTitle goes out as "examID" and surveyCode as "title", so both must already be
 * assigned.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.content.DialogInterface;
import android.content.Intent;

final class StartQuestionListener implements DialogInterface.OnClickListener {

        final UserSurveyActivity activity;

        StartQuestionListener(UserSurveyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(activity, QuestionActivity.class);
            intent.putExtra("examID", UserSurveyActivity.surveyTitle);
            intent.putExtra("title", UserSurveyActivity.surveyCode);
            activity.startActivity(intent);
        }
    }
