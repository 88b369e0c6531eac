/*
 * Finishes the HealthPediaActivity it wraps when the back button is clicked, and ignores clicks on
 * views with other ids.
 */
package com.brarevia.mobilehospital.ui.health;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class HealthPediaBackListener implements View.OnClickListener {

	final HealthPediaActivity activity;

	HealthPediaBackListener(HealthPediaActivity activity) {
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
