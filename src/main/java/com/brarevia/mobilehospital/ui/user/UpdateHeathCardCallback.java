/*
 * Handles the reply to a health card update request for UpdateHeathCardActivity. Connection and
 * parse failures dismiss the loading indicator and show a string-resource toast. A successful
 * reply only dismisses the indicator, because neither status outcome changes the screen.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.ContactInfo;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UpdateHeathCardCallback implements
		ResultCallback {
	final UpdateHeathCardActivity activity;

	UpdateHeathCardCallback(
			UpdateHeathCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		Log.d("OrderNumListActivity", "onConnectFailed");
		activity.dismissLoading();
		activity.showToast(R.string.net_connect_failed);
	}

	@Override
	public void onSuccess(Object resultMsg) {
		activity.dismissLoading();
		// The result must be a ContactInfo, or this cast throws ClassCastException.
		ContactInfo mcontactInfo = (ContactInfo) resultMsg;
		if ("1".equals(mcontactInfo.status)) {

		}
	}

	@Override
	public void onComplete() {
		Log.d("OrderNumListActivity", "onParseFailed");
		activity.dismissLoading();
		activity.showToast(R.string.parse_data_failed);
	}
}
