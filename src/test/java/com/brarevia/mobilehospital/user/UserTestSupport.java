package com.brarevia.mobilehospital.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import hospitalserver.HospitalServer;
import hospitalserver.Store;

/** Shared steps of the user-area tests. */
final class UserTestSupport {
	static final String USER = "zhangwei";
	static final String PASSWORD = "abc12345";

	private UserTestSupport() {
	}

	static JSONObject data() {
		return HospitalServer.get().data();
	}

	static JSONObject account(String userName) {
		return Store.account(data(), userName);
	}

	/**
	 * Robolectric makes the ConnectivityManager on first use; the request threads reach it first from a worker thread,
	 * where it can't be made, so it is made here on the main thread.
	 */
	static void connectivity() {
		org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Logs the seeded account in through the app's own login task and stores the session as the login screen does. */
	static UserInfo login(Context context, String userName, String password) throws InterruptedException {
		final ApiResponse[] reply = new ApiResponse[1];
		HttpResultListener listener = new HttpResultListener(new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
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
		params.put("Password", Md5Util.md5Upper(password));
		params.put("JPushRegistrationID", "test");
		new LoginTask(listener, params, context);
		waitFor(() -> reply[0] != null);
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
