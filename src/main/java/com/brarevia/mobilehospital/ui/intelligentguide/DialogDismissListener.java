/*
 * Closes the AlertDialog given at construction when the attached view is clicked, and does nothing
 * else.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final GuideActivity activity;
	private final AlertDialog dialog;

	DialogDismissListener(GuideActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View i) {
		dialog.dismiss();
	}
}
