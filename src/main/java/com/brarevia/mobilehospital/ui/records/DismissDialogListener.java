/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored activity is
 * not used by the click.
 */
package com.brarevia.mobilehospital.ui.records;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final OrderRecordDetailActivity activity;
	
	DismissDialogListener( OrderRecordDetailActivity act){
		this.activity = act;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
