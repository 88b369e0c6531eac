/*
 * Routes taps on the medicine search screen by view id: the back control closes the owning
 * activity, the search button hands the activity to MedicineSearchActivity.search, and every other
 * view is ignored.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class MedicineSearchClickListener implements View.OnClickListener {

	final MedicineSearchActivity activity;

	MedicineSearchClickListener(MedicineSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.btSearchMedicine:
			MedicineSearchActivity.search(activity);
			break;
		default:
			//do nothing
			break;
		}

	}

}
