/*
 * Closes OutpatientNoticeActivity when the view with id back is clicked, and ignores clicks on any
 * other view.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class NoticeBackListener implements View.OnClickListener {

	final OutpatientNoticeActivity activity;

	NoticeBackListener(OutpatientNoticeActivity activity) {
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
