/*
 * Click handler for UserBindCardActivity. Cancel closes the screen. Commit hides the keyboard,
 * left-pads a non-empty trimmed card number with zeros to ten characters, writes it back to the
 * input, and sends a bind request with the stored user name, session ID and card number.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.BindPatientCardRequest;

import java.util.HashMap;

final class UserBindCardClickListener implements android.view.View.OnClickListener
{
	final UserBindCardActivity activity;

	UserBindCardClickListener(UserBindCardActivity userbindcardactivity)
	{
		activity = userbindcardactivity;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		default:
			break;

		case R.id.cancel: 
			activity.finish();
			break;

		case R.id.edit_commit: 
			UserSession.hideSoftKeyboard(activity);
			String cardId = activity.cardInput.getText().toString().trim();
			// An empty or whitespace-only entry does nothing: no loading indicator and no request.
			if (!TextUtils.isEmpty(cardId))
			{
				activity.showLoading();
				// 卡号不足10位时在前面补0
				do
				{
					// Example: "12345" becomes "0000012345" after five passes, while a number
					// already ten or more characters long is left unchanged.
					if (cardId.length() >= 10)
					{
						break;
					}
					cardId = (new StringBuilder("0")).append(cardId).toString();
				} while (true);
				activity.cardInput.setText(cardId);
				HashMap hashmap = new HashMap();
				hashmap.put("UserName", UserSession.loadUserInfo(activity).userName);
				hashmap.put("SessionID", UserSession.loadUserInfo(activity).sessionId);
				hashmap.put("PatientCardID", cardId);
				new BindPatientCardRequest(activity.bindRequest, hashmap, activity);
			}
			break;
		}
	}
}
