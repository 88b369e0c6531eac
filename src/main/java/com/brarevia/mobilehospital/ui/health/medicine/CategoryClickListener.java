/*
 * Handles title-bar clicks for MedicineCategoryListActivity: the back button closes it and the
 * search button opens MedicineSearchActivity.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.R;

final class CategoryClickListener implements View.OnClickListener {
	final MedicineCategoryListActivity activity;

	CategoryClickListener(MedicineCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btBackForSearch:
			activity.finish();
			break;
		case R.id.btSearch:

			Intent searchIntent = new Intent(activity, MedicineSearchActivity.class);
			// CLEAR_TOP brings forward a MedicineSearchActivity already in the task and closes the
			// activities above it, instead of stacking a second copy.
			searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(searchIntent);
			break;
		}
	}
}
