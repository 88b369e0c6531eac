/*
 * Positive button of QuestionActivity's quit-confirmation dialog: it finishes that activity,
 * leaving the survey without submitting.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener{

	final QuestionActivity activity;
	
	ExitDialogListener(QuestionActivity question) {
		activity = question;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	

}
