/*
 * Handles taps on the illness detail screen. The back control closes the activity. Each of the
 * seven section rows flips its check box and shows or hides the matching text view. The listener
 * keeps no state of its own: the check box is the only record of whether a section is open, and
 * the text visibility is set from it on every tap.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarevia.mobilehospital.R;

final class IllnessDetailSearchToggleListener implements OnClickListener {

	/**
	 * The activity whose check box and text view fields are read and changed here; those fields
	 * must be bound before any row can be tapped, since each case dereferences them.
	 */
	final IllnessDetailSearchActivity	activity;

	IllnessDetailSearchToggleListener(final IllnessDetailSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Any other view id matches no case, so the click is ignored.
		switch (v.getId()) {
		case R.id.back:
			this.activity.finish();
			break;
		case R.id.summary_layout:
			// The current check state is read and then set to its opposite, so one tap on a closed
			// row opens it and a second tap closes it. GONE also removes the text from the layout,
			// so the rows below move up. The six cases that follow repeat this pattern for their
			// own sections.
			if (this.activity.summaryCheck.isChecked()) {
				this.activity.summaryCheck.setChecked(false);
				this.activity.summaryText.setVisibility(View.GONE);
			} else {
				this.activity.summaryCheck.setChecked(true);
				this.activity.summaryText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.symptom_layout:
			if (this.activity.symptomCheck.isChecked()) {
				this.activity.symptomCheck.setChecked(false);
				this.activity.symptomText.setVisibility(View.GONE);
			} else {
				this.activity.symptomCheck.setChecked(true);
				this.activity.symptomText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.healthcare_layout:
			if (this.activity.healthcareCheck.isChecked()) {
				this.activity.healthcareCheck.setChecked(false);
				this.activity.healthcareText.setVisibility(View.GONE);
			} else {
				this.activity.healthcareCheck.setChecked(true);
				this.activity.healthcareText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.pathology_layout:
			if (this.activity.pathologyCheck.isChecked()) {
				this.activity.pathologyCheck.setChecked(false);
				this.activity.pathologyText.setVisibility(View.GONE);
			} else {
				this.activity.pathologyCheck.setChecked(true);
				this.activity.pathologyText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.identification_layout:
			if (this.activity.identificationCheck.isChecked()) {
				this.activity.identificationCheck.setChecked(false);
				this.activity.identificationText.setVisibility(View.GONE);
			} else {
				this.activity.identificationCheck.setChecked(true);
				this.activity.identificationText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.complication_layout:
			if (this.activity.complicationCheck.isChecked()) {
				this.activity.complicationCheck.setChecked(false);
				this.activity.complicationText.setVisibility(View.GONE);
			} else {
				this.activity.complicationCheck.setChecked(true);
				this.activity.complicationText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.prevention_layout:
			if (this.activity.preventionCheck.isChecked()) {
				this.activity.preventionCheck.setChecked(false);
				this.activity.preventionText.setVisibility(View.GONE);
			} else {
				this.activity.preventionCheck.setChecked(true);
				this.activity.preventionText.setVisibility(View.VISIBLE);
			}
			break;
		}

	}

}
