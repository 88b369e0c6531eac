/*
 * Positive-button handler for the dialog raised by UserBindHealthCardCallback. It calls
 * submitHealthCard on the callback's activity, the same step a status of "11024" takes directly,
 * and then closes the dialog.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.DialogInterface;

final class UserBindHealthCardConfirmListener
	implements android.content.DialogInterface.OnClickListener
{
	final UserBindHealthCardCallback ownerCallback;

	UserBindHealthCardConfirmListener(UserBindHealthCardCallback userbindhealthcardcallback)
	{
		ownerCallback = userbindhealthcardcallback;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		UserBindHealthCardActivity.submitHealthCard(ownerCallback.activity);
		dialoginterface.dismiss();
	}
}
