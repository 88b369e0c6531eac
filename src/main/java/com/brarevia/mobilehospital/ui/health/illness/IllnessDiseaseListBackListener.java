/*
 * Closes the disease list activity when its back control is tapped; a click from any other view id
 * matches no case and does nothing.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarevia.mobilehospital.R;

final class IllnessDiseaseListBackListener implements OnClickListener {

	final IllnessDiseaseListActivity	activity;

	IllnessDiseaseListBackListener(final IllnessDiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.back:
			this.activity.finish();
			break;
		}
	}
}
