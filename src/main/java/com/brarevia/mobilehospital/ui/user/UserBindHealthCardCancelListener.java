/*
 * Negative-button handler for the dialog raised by UserBindHealthCardCallback. It clears the
 * stored credentials through UserSession, using the callback's activity as context, and then
 * closes the dialog.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.DialogInterface;

import com.brarevia.mobilehospital.component.UserSession;

final class UserBindHealthCardCancelListener
	implements android.content.DialogInterface.OnClickListener
{
	final UserBindHealthCardCallback ownerCallback;

	UserBindHealthCardCancelListener(UserBindHealthCardCallback userbindhealthcardcallback)
	{
		ownerCallback = userbindhealthcardcallback;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		UserSession.clearCredentials(ownerCallback.activity);
		dialoginterface.dismiss();
	}
}
