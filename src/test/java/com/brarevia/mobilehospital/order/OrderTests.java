package com.brarevia.mobilehospital.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;

import hospitalserver.HospitalServer;
import hospitalserver.Store;

import java.util.function.BooleanSupplier;

/** Shared steps of the registration tests: the stand-in, a logged-in seeded user, waiting for replies. */
final class OrderTests {
	private OrderTests() {
	}

	static void startServer() {
		HospitalServer.ensureStarted();
	}

	static JSONObject data() {
		return HospitalServer.get().data();
	}

	static JSONObject patient(String key) {
		return Store.patient(data(), key);
	}

	/** Logs the seeded account in on the stand-in and saves it as the app's user, as the login screen does. */
	static UserInfo login(Context ctx) {
		JSONObject account = Store.account(data(), "zhangwei");
		JSONObject own = Store.patient(data(), account.getString("patientId"));
		UserInfo info = new UserInfo();
		info.userName = account.getString("userName");
		info.password = Store.md5Upper(account.getString("password"));
		info.sessionId = Store.openSession(account);
		info.realName = account.getString("realName");
		info.phone = account.getString("phone");
		info.address = account.getString("address");
		info.id = account.getString("idNumber");
		info.patientCardId = own.getString("cardNo");
		info.healthCardId = own.getString("healthCardId");
		UserSession.saveUserInfo(ctx, info);
		return info;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for an alert dialog with this title to be the latest one shown. */
	static android.app.AlertDialog waitForDialog(String title) throws InterruptedException {
		waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the row of an AdapterView the way a finger does. */
	static void clickItem(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
