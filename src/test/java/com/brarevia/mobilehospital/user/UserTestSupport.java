/*
 * Helpers shared by the user-area tests: type fills an EditText found by id, and login signs an
 * account in through the app's own LoginTask. login sends the password as an upper-case MD5 hash,
 * then blocks until the success callback has stored the server's reply. It copies the reply's
 * fields into a UserInfo and saves that as the session.
 */
package com.brarevia.mobilehospital.user;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.HashMap;

/** Shared steps of the user-area tests. */
final class UserTestSupport {
	/**
	 * The login name that the user-centre test expects to see on screen.
	 */
	static final String USER = "zhangwei";
	static final String PASSWORD = "abc12345";

	private UserTestSupport() {
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Logs the seeded account in through the app's own login task and stores the session as the login screen does. */
	static UserInfo login(Context context, String userName, String password) throws InterruptedException {
		// The callback cannot assign to a local variable, so it writes the reply into this
		// one-element array.
		final ApiResponse[] reply = new ApiResponse[1];
		HttpResultListener listener = new HttpResultListener(new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				// Only a success answer fills the slot, so after a failure reply[0] stays null and
				// the wait below never sees its condition met.
				reply[0] = (ApiResponse) result;
			}

			@Override
			public void onFailure() {
			}

			@Override
			public void onComplete() {
			}
		});
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserName", userName);
		// The server gets the hash, while the plain password is what ends up in the saved
		// UserInfo.
		params.put("Password", Md5Util.md5Upper(password));
		params.put("JPushRegistrationID", "test");
		// The task object is not kept: once it is constructed, its reply can arrive only through
		// the listener.
		new LoginTask(listener, params, context);
		Steps.waitFor(() -> reply[0] != null);
		// Some names differ between the reply and UserInfo: phoneNum becomes phone,
		// patientHealthCardId becomes healthCardId and idNumber becomes id.
		UserInfo info = new UserInfo();
		info.userName = reply[0].userName;
		info.password = password;
		info.sessionId = reply[0].sessionId;
		info.realName = reply[0].realName;
		info.phone = reply[0].phoneNum;
		info.patientCardId = reply[0].patientCardId;
		info.healthCardId = reply[0].patientHealthCardId;
		info.id = reply[0].idNumber;
		info.address = reply[0].address;
		UserSession.saveUserInfo(context, info);
		return info;
	}
}
