/*
 * Finishes ShareAppActivity when the back view is clicked and ignores clicks on every other view
 * id.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class ShareAppClickListener implements
		View.OnClickListener {
	final ShareAppActivity activity;

	ShareAppClickListener(ShareAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			activity.finish();
			break;
		default:
			break;

		}

	}

}
