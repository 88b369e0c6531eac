/*
 * Handles the reply to the health-card check started from UserBindHealthCardActivity and stores
 * the returned status in the activity's pendingText. Status "11024" goes straight to
 * submitHealthCard. Any other status dismisses loading and shows a two-button dialog: confirm
 * submits the card, and cancel clears the saved credentials. Connection and parse failures dismiss
 * loading and show a message.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.AlertDialog;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UserBindHealthCardCallback implements ResultCallback
{
	final UserBindHealthCardActivity activity;

	UserBindHealthCardCallback(UserBindHealthCardActivity userbindhealthcardactivity)
	{
		activity = userbindhealthcardactivity;
	}

	@Override
	public void onFailure()
	{
		activity.dismissLoading();
		activity.showMessage(com.brarevia.mobilehospital.R.string.net_connect_failed);
	}

	@Override
	public void onSuccess(Object obj)
	{
		obj = (BaseRecord)obj;
		activity.pendingText = ((BaseRecord) (obj)).status;
		if (activity.pendingText.equals("11024"))
		{
			// Loading is not dismissed on this path, so submitHealthCard runs with the indicator
			// still showing.
			UserBindHealthCardActivity.submitHealthCard(activity);
		} else
		{
			activity.dismissLoading();
			// Both button listeners are given this callback and reach the activity through its
			// activity field.
			obj = new android.app.AlertDialog.Builder(activity);
			((android.app.AlertDialog.Builder) (obj)).setTitle("\u63D0\u9192");
			((android.app.AlertDialog.Builder) (obj)).setMessage("\u5F53\u524D\u8D26\u6237\u6CA1\u6709\u5F00\u901A\u5065\u5EB7\u5361\uFF0C\u662F\u5426\u4F7F\u7528\u6240\u586B\u4FE1\u606F\u8FDB\u884C\u7EBF\u4E0A\u53D1\u5361");
			((android.app.AlertDialog.Builder) (obj)).setPositiveButton("\u786E\u5B9A", new UserBindHealthCardConfirmListener(this));
			((android.app.AlertDialog.Builder) (obj)).setNegativeButton("\u53D6\u6D88", new UserBindHealthCardCancelListener(this));
			((android.app.AlertDialog.Builder) (obj)).create();
			((android.app.AlertDialog.Builder) (obj)).show();
		}
	}

	@Override
	public void onComplete()
	{
		activity.dismissLoading();
		activity.showMessage(com.brarevia.mobilehospital.R.string.parse_data_failed);
	}
}
