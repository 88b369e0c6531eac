/*
 * Handles the reply to the number-booking request. A status of "1" moves on to the order detail
 * screen carrying the reply, and any other status toasts the mapped server error. Failures dismiss
 * the progress and show a fixed toast.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.EmptyBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class OrderNumListRequestCallback implements ResultCallback {

	final OrderNumListActivity activity;
	
	OrderNumListRequestCallback(OrderNumListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure() {
		Log.d("OrderNumListActivity", "onConnectFailed");
		activity.dismissProgress();
		activity.showToast(R.string.net_connect_failed);
	}

	@Override
	public final void onSuccess(Object pData) {
		Log.d("OrderNumListActivity", "onSucceed");
		activity.dismissProgress();

		if (pData instanceof EmptyBean) {
			EmptyBean emptyBean = (EmptyBean) pData;
			if (emptyBean != null && "1".equals(emptyBean.status)) {
				// The activity's own launching intent is reused and changed in place, so every
				// extra it already held goes to OrderDetailActivity along with the reply under
				// SaveYYRegisterInfo.
				Intent intent = activity.getIntent();
				intent.putExtra("SaveYYRegisterInfo", emptyBean);
				intent.setClass(activity, OrderDetailActivity.class);
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(emptyBean.extra),
				        Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		Log.d("OrderNumListActivity", "onParseFailed");
		activity.dismissProgress();
		activity.showToast(R.string.parse_data_failed);
	}
}
