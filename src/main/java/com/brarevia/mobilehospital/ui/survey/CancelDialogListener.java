/*
 * Negative button of QuestionActivity's quit-confirmation dialog: it only closes the dialog, so
 * the current question stays open.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener{

	final QuestionActivity activity;
	
	CancelDialogListener(QuestionActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
