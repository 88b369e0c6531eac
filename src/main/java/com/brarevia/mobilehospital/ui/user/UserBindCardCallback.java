/*
 * Callback for the patient-card bind request of UserBindCardActivity. An ApiResponse with status
 * "0" shows success and writes the entered card number into the stored UserInfo. Other statuses
 * show a message looked up from the response title through ErrorMessages. A non-ApiResponse
 * result, a connection failure and onComplete each show an empty failure, the last two with a
 * toast.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UserBindCardCallback implements ResultCallback
{
	final UserBindCardActivity activity;

	UserBindCardCallback(UserBindCardActivity userbindcardactivity)
	{
		activity = userbindcardactivity;
	}

	@Override
	public void onFailure()
	{
		activity.showFailure("");
		Log.d("TAG", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object obj)
	{
		if (obj instanceof ApiResponse)
		{
			obj = (ApiResponse)obj;
			if (((ApiResponse) (obj)).status.equals("0"))
			{
				activity.showSuccess();
				// Load, update and save back the stored user info. The card number comes from
				// cardInput, which UserBindCardClickListener rewrites with the zero-padded number
				// before it sends the bind request.
				obj = UserSession.loadUserInfo(activity);
				((UserInfo) (obj)).patientCardId = activity.cardInput.getText().toString();
				UserSession.saveUserInfo(activity, ((UserInfo) (obj)));
			} else
			{
				activity.showFailure(ErrorMessages.getErrorMessage(((ApiResponse) (obj)).title));
			}
		} else
		{
			activity.showFailure("");
		}
	}

	@Override
	public void onComplete()
	{
		activity.showFailure("");
		Log.d("TAG", "onParseFailed");
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
	}
}
