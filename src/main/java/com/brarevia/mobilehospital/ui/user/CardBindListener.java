/*
 * Routes the outcome of the family-card bind request to BindFamilyCardActivity. A BaseRecord whose
 * status is "0" shows bind success, and any other status shows an error carrying that status. A
 * result that is not a BaseRecord shows an empty error. The failure and onComplete paths show an
 * empty error plus a network or parse toast.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CardBindListener implements ResultCallback
{
	final BindFamilyCardActivity activity;

	CardBindListener(BindFamilyCardActivity bindfamilycardactivity)
	{
		activity = bindfamilycardactivity;
	}

	@Override
	public void onFailure()
	{
		activity.showError("");
		Log.d("TAG", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object obj)
	{
		if (obj instanceof BaseRecord)
		{
			obj = (BaseRecord)obj;
			if (((BaseRecord) (obj)).status.equals("0"))
			{
				activity.showBindSuccess();
			} else
			{
				// The raw status code is passed through as the error text.
				activity.showError(((BaseRecord) (obj)).status);
			}
		} else
		{
			activity.showError("");
		}
	}

	@Override
	public void onComplete()
	{
		activity.showError("");
		Log.d("TAG", "onParseFailed");
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
	}
}
