/*
 * Dialog button handler that calls startPayment on the order detail activity, whatever button
 * index arrives.
 */
package com.brarevia.mobilehospital.ui.records;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	
	final OrderRecordDetailActivity activity;
	
	ConfirmDialogListener( OrderRecordDetailActivity act ){
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.startPayment();		
	}

}
