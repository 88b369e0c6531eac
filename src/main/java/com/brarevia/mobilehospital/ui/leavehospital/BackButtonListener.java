/*
 * Closes the detail screen when the clicked view has the back id; clicks from any other view fall
 * through the switch and do nothing.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class BackButtonListener implements View.OnClickListener {
	final LeaveHospitalDetailActivity activity;

	BackButtonListener(LeaveHospitalDetailActivity activity) {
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
