/*
 * Dismisses the dialog whose button was clicked; DateUtils.showPayResult attaches it to its OK
 * button.
 */
package com.brarevia.mobilehospital.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
