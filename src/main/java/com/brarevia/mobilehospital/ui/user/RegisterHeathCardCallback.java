/*
 * Handles the reply to a health card registration request for RegisterHeathCardActivity. Status
 * "1" passes the returned ContactInfo to RegisterHeathCardResultActivity.start, and any other
 * status becomes a toast from ErrorMessages. Connection or parse failures dismiss the loading
 * indicator and show a string-resource toast.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.ContactInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class RegisterHeathCardCallback implements
		ResultCallback {
	final RegisterHeathCardActivity activity;

	RegisterHeathCardCallback(
			RegisterHeathCardActivity activity) {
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
		// The result must be a ContactInfo; any other type makes this cast throw
		// ClassCastException.
		ContactInfo mcontactInfo = (ContactInfo) resultMsg;
		// 返回错误原因
		if ("1".equals(mcontactInfo.status)) {
			RegisterHeathCardResultActivity.start(activity, mcontactInfo);
		} else {
			Toast.makeText(
					activity,
							ErrorMessages
									.getErrorMessage(mcontactInfo.status),
							Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onComplete() {
		Log.d("OrderNumListActivity", "onParseFailed");
		activity.dismissLoading();
		activity.showToast(R.string.parse_data_failed);
	}
}
