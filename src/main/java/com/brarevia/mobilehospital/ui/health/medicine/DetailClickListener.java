/*
 * Handles clicks on MedicineDetailActivity: tapping one of the four section rows expands or
 * collapses that section, and the back button finishes the activity.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class DetailClickListener implements View.OnClickListener {

	final MedicineDetailActivity activity;

	DetailClickListener(MedicineDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// The checkbox holds the toggle state, and checked means the text is shown, so here the
		// two are always flipped together. onCreate starts every section unchecked and invisible,
		// and showDetail sets them all checked and visible.
		case R.id.summary_layout:
			if (activity.summaryCheck.isChecked()) {
				activity.summaryCheck.setChecked(false);
				// GONE, unlike the INVISIBLE used in onCreate, also gives the section's space back
				// to the layout.
				activity.summaryText.setVisibility(View.GONE);
			} else {
				activity.summaryCheck.setChecked(true);
				activity.summaryText.setVisibility(View.VISIBLE);

			}
			break;

		case R.id.detail_layout:
			if (activity.detailCheck.isChecked()) {
				activity.detailCheck.setChecked(false);
				activity.detailText.setVisibility(View.GONE);
			} else {
				activity.detailCheck.setChecked(true);
				activity.detailText.setVisibility(View.VISIBLE);

			}
			break;
		case R.id.classification_layout:
			if (activity.classificationCheck.isChecked()) {
				activity.classificationCheck.setChecked(false);
				activity.classificationText.setVisibility(View.GONE);
			} else {
				activity.classificationCheck.setChecked(true);
				activity.classificationText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.manufacturer_layout:
			if (activity.manufacturerCheck.isChecked()) {
				activity.manufacturerCheck.setChecked(false);
				activity.manufacturerText.setVisibility(View.GONE);
			} else {
				activity.manufacturerCheck.setChecked(true);
				activity.manufacturerText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.back:
			activity.finish();
			break;
		}
	}
}
