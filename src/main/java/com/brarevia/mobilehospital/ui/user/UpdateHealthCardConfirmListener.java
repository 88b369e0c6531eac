/*
 * Dialog button handler that closes the confirmation dialog first and then asks
 * UpdateHeathCardActivity to unbind the card, whichever button index it receives.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.DialogInterface;

final class UpdateHealthCardConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final UpdateHeathCardActivity activity;

	UpdateHealthCardConfirmListener(UpdateHeathCardActivity updateheathcardactivity)
	{
		activity = updateheathcardactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		activity.unbindCard();
	}
}
