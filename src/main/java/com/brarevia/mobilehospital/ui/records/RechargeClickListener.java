/*
 * Dialog button handler that opens the card recharge screen with the current card under
 * cardItemInfo. It waits for a result with request code 1 and then closes the dialog.
 */
package com.brarevia.mobilehospital.ui.records;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class RechargeClickListener  implements DialogInterface.OnClickListener {
	
	final OrderRecordDetailActivity activity ;
	
	RechargeClickListener( OrderRecordDetailActivity act){
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final Intent intent = new Intent(activity,UserCardRechargeActivity.class);
		intent.putExtra("cardItemInfo", activity.cardItem);
		activity.startActivityForResult(intent, 1);
		dialog.dismiss();
	}

}
