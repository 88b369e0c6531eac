/*
 * Opens card recharge for the card selected on the order detail screen and closes the dialog.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class OrderDetailRechargeListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailRechargeListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, UserCardRechargeActivity.class);
		// The card is passed under the cardItemInfo key.
		intent.putExtra("cardItemInfo", activity.selectedCard);
		// Request code 1 identifies this recharge when its result returns to the activity.
		activity.startActivityForResult(intent, 1);
		dialog.dismiss();
	}
}
