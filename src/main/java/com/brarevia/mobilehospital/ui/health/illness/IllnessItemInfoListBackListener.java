/*
 * Closes the item info list activity when its back control is tapped; clicks with any other view
 * id fall through the switch unused.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarevia.mobilehospital.R;

final class IllnessItemInfoListBackListener implements OnClickListener {

	final IllnessItemInfoListActivity	activity;

	IllnessItemInfoListBackListener(final IllnessItemInfoListActivity activity) {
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
