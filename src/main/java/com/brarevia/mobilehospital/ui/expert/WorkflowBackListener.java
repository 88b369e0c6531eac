/*
 * Finishes the OutpatientWorkflowActivity it was built with when the back view is clicked, and
 * ignores every other view id.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class WorkflowBackListener implements View.OnClickListener {

	final OutpatientWorkflowActivity activity;

	WorkflowBackListener(OutpatientWorkflowActivity activity) {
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
