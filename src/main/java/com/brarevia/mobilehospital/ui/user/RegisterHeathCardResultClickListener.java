/*
 * Finishes RegisterHeathCardResultActivity when either the edit_commit or the cancel view is
 * clicked.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class RegisterHeathCardResultClickListener implements
		View.OnClickListener {

	final RegisterHeathCardResultActivity activity;

	RegisterHeathCardResultClickListener(
			RegisterHeathCardResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both ids fall through to the same finish call; clicks on any other id do nothing.
		case R.id.edit_commit:
		case R.id.cancel:
			activity.finish();
			break;
		}
	}

}
