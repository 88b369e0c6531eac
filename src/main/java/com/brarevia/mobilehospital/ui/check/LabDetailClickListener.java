/*
 * Finishes LabDetailActivity when the back view is clicked and ignores every other view id.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class LabDetailClickListener implements View.OnClickListener {
    final LabDetailActivity activity;

    LabDetailClickListener(LabDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            activity.finish();
            break;
        default:
            break;
        }
    }

}
