/*
 * Closes the owning survey screen when a view with the back id is clicked; clicks from any other
 * view fall through the default branch and do nothing.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class BackClickListener implements View.OnClickListener {

        final UserSurveyActivity activity;

        BackClickListener(UserSurveyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    activity.finish();
                    break;

                default:
                    break;
            }
        }
    }
