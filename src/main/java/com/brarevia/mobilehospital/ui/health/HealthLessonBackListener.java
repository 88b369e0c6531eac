/*
 * Finishes the HealthLessonActivity it holds when the back button is clicked, and does nothing for
 * any other view id.
 */
package com.brarevia.mobilehospital.ui.health;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class HealthLessonBackListener implements View.OnClickListener {

	final HealthLessonActivity activity;

	HealthLessonBackListener(HealthLessonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				activity.finish();
				break;
			default:
				break;
		}
	}
}
