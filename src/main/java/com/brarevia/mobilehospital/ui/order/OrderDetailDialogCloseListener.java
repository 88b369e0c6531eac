/*
 * A dialog button handler that only closes the dialog whose button was clicked, whatever the
 * button.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;

final class OrderDetailDialogCloseListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailDialogCloseListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
