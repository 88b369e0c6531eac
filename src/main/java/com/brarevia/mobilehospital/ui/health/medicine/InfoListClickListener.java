/*
 * Handles title-bar clicks for MedicineInfoListActivity; the only case is the back button, which
 * finishes the activity.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class InfoListClickListener implements View.OnClickListener {
	final MedicineInfoListActivity activity;

	InfoListClickListener(MedicineInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btBackForSearch:
			activity.finish();
			break;
		}
	}
}
