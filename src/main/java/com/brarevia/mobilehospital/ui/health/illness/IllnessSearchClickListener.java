/*
 * Routes clicks on the search screen: the search button runs the activity's searchIllness, the
 * back control finishes the activity, and any other id is ignored.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarevia.mobilehospital.R;

final class IllnessSearchClickListener implements OnClickListener {

	final IllnessSearchActivity	activity;

	IllnessSearchClickListener(final IllnessSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btSearchIllness:
			this.activity.searchIllness();
			break;
		case R.id.back:
			this.activity.finish();
			break;
		}
	}
}
