/*
 * Handles clicks for GuideSymptomActivity. Back and previous go through ActivityManager group
 * keys, next defers to goToNextStep, and settings opens the user center or login. Confirm starts
 * GuideDiseaseDepartActivity with the chosen symptoms plus any initial ones.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.ActivityManager;

import java.util.Set;

final class SymptomClickListener implements View.OnClickListener {
	final GuideSymptomActivity activity;

	SymptomClickListener(GuideSymptomActivity context) {
		this.activity = context;
	}	
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			ActivityManager.getInstance().finishActivities("guide");
			break;
		case R.id.guide_prev:
			// Previous calls removeActivity on both the "guide" and "guide_appoint" groups, and
			// does not call finish() itself.
			ActivityManager.getInstance().removeActivity("guide", activity);
			ActivityManager.getInstance().removeActivity("guide_appoint", activity);
			break;
		case R.id.guide_next:
			GuideSymptomActivity.goToNextStep(activity);

			break;
		case R.id.settings:
			if (UserSession.isLoggedIn(activity)) {
				UserCenterActivity.start(activity);
				return;
			}
			UserLoginActivity.start(activity);
			break;
		case R.id.btn_confirm:
			// Confirm is blocked only when nothing is selected and the list actually has items.
			// With a null or empty list, the user can continue without a selection.
			if ((activity.selectedSymptoms == null || activity.selectedSymptoms.size() <= 0)
					&& (activity.adapter.getItems() != null && !activity.adapter.getItems().isEmpty())) {
				Toast.makeText(activity, "请至少选择一个症状", Toast.LENGTH_LONG).show();
			} else {
				// Initial symptoms are merged into selectedSymptoms by key before sending, so a
				// name chosen twice appears once. For example, selected {cough} plus initial
				// {fever, cough} sends cough and fever once each.
				if (activity.initialSymptoms != null && !activity.initialSymptoms.isEmpty()) {
					for (String s : (Set<String>) activity.initialSymptoms.keySet()) {
						activity.selectedSymptoms.put(s, s);
					}
				}
				intent = new Intent(activity, GuideDiseaseDepartActivity.class);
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
