/*
 * Handles button clicks for GuideSymptomActivity2. Back finishes this screen, settings opens the
 * user center or login, next defers to goToNextStep, and confirm opens GuideDiseaseDepartActivity.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class Symptom2ClickListener implements View.OnClickListener {
	final GuideSymptomActivity2 activity;

	Symptom2ClickListener(GuideSymptomActivity2 context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
            break;
		case R.id.settings:
			if (UserSession.isLoggedIn(activity)) {
				UserCenterActivity.start(activity);
				return;
			}
			UserLoginActivity.start(activity);
			break;
		case R.id.guide_next:
			GuideSymptomActivity2.goToNextStep(activity);
			break;
		case R.id.btn_confirm:
			// Confirm needs at least one selected symptom. When the map is null or empty, a toast
			// is shown and nothing is started.
			if ((activity.selectedSymptoms == null || activity.selectedSymptoms.size() <= 0)) {
				Toast.makeText(activity, "请至少选择一个症状", Toast.LENGTH_LONG).show();
			} else {
				intent = new Intent(activity, GuideDiseaseDepartActivity.class);
				// The selected symptoms are joined into one string by the activity's
				// valuesToString. They are sent together with the body-part titles and the gender
				// this activity holds.
				intent.putExtra("signsSymptomsArr", activity.valuesToString(activity.selectedSymptoms));
				intent.putExtra("partBodyArr", activity.titles);
				intent.putExtra("gender", activity.gender);
				activity.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
