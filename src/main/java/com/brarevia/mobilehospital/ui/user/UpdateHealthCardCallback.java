/*
 * Handles the reply to the health-card removal request for UpdateHeathCardActivity, and every path
 * dismisses the loading indicator. On status "0" it toasts a success message and closes the
 * screen. Connection and parse problems each show their own toast.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UpdateHealthCardCallback implements ResultCallback
{
	final UpdateHeathCardActivity activity;

	UpdateHealthCardCallback(UpdateHeathCardActivity updateheathcardactivity)
	{
		activity = updateheathcardactivity;
	}

	@Override
	public void onFailure()
	{
		Log.d("OrderNumListActivity", "onConnectFailed");
		activity.dismissLoading();
		activity.showToast(R.string.net_connect_failed);
	}

	@Override
	public void onSuccess(Object obj)
	{
		activity.dismissLoading();
		// Comparing from the literal side makes a null status count as not "0". Any other status
		// only dismisses loading and leaves the screen open.
		if ("0".equals(((BaseRecord)obj).status))
		{
			activity.showToast("移除成功");
			activity.finish();
		}
	}

	@Override
	public void onComplete()
	{
		Log.d("OrderNumListActivity", "onParseFailed");
		activity.dismissLoading();
		activity.showToast(R.string.parse_data_failed);
	}
}
