/*
 * Click handler for a button inside a custom dialog layout. It closes the AlertDialog given at
 * construction, which a plain View click has no other way to reach.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.AlertDialog;
import android.view.View;

final class DismissViewListener  implements View.OnClickListener {
	
	final OrderRecordDetailActivity activity;
	
	private final AlertDialog dialog;

	DismissViewListener( OrderRecordDetailActivity act, AlertDialog dialog){
		this.activity = act;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}

}
