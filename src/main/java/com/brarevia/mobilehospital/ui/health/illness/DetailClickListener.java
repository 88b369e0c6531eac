/*
 * Drives the disease detail screen's back button and its collapsible sections. Each section row
 * toggles a check box together with the text beneath it, so that through this listener a checked
 * box means the text is shown and an unchecked box means it is gone. The seven section cases
 * repeat the same pattern, each on its own check box and text pair read from the detail activity's
 * fields.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class DetailClickListener implements View.OnClickListener {
    final IllnessDetailActivity activity;

    DetailClickListener(IllnessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A view id with no case here is ignored, so a new section needs its own case.
        switch (view.getId()) {
        // Back closes the detail screen and returns to whatever screen started it.
        case R.id.back:
            this.activity.finish();
            break;
        case R.id.summary_layout:
            // The check box state, not the text visibility, decides which way the toggle goes;
            // e.g. a checked summary becomes unchecked and its text GONE.
            if (this.activity.summaryCheck.isChecked()) {
                this.activity.summaryCheck.setChecked(false);
                // GONE, unlike INVISIBLE, frees the text's space so the sections below move up.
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
        case R.id.pathology_layout:
            if (this.activity.pathologyCheck.isChecked()) {
                this.activity.pathologyCheck.setChecked(false);
                this.activity.pathologyText.setVisibility(View.GONE);
            } else {
                this.activity.pathologyCheck.setChecked(true);
                this.activity.pathologyText.setVisibility(View.VISIBLE);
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

        case R.id.identification_layout:
            if (this.activity.identificationCheck.isChecked()) {
                this.activity.identificationCheck.setChecked(false);
                this.activity.identificationText.setVisibility(View.GONE);
            } else {
                this.activity.identificationCheck.setChecked(true);
                this.activity.identificationText.setVisibility(View.VISIBLE);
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
        // If the prevention check box starts unchecked while its text is already visible, the
        // first tap shows the text rather than hiding it, because only the check box is consulted.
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
