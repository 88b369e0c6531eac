package com.brarevia.mobilehospital.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

import hospitalserver.HospitalServer;
import hospitalserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** Steps the job tests share: the server stand-in, a logged-in seeded user, waiting for replies, a finger's click. */
public final class Steps {
	/**
	 * Holds only static helpers.
	 */
	private Steps() {
	}

	public static void startServer() {
		HospitalServer.ensureStarted();
	}

	public static JSONObject data() {
		return HospitalServer.get().data();
	}

	public static JSONObject patient(String key) {
		return Store.patient(data(), key);
	}

	/** The first element of a seed list whose field has this value. */
	public static JSONObject find(String list, String field, String value) {
		// The value must not be null. An element without the field never matches, and when nothing
		// matches the caller gets null.
		JSONArray a = data().getJSONArray(list);
		for (int i = 0; i < a.size(); i++) {
			if (value.equals(a.getJSONObject(i).getString(field))) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	/** Logs the seeded account in on the stand-in and saves it as the app's user, as the login screen does. */
	public static UserInfo login(Context ctx) {
		// Always the same seeded account, and its own patient record is looked up by the account's
		// patientId.
		JSONObject account = Store.account(data(), "zhangwei");
		JSONObject own = Store.patient(data(), account.getString("patientId"));
		UserInfo info = new UserInfo();
		info.userName = account.getString("userName");
		info.password = account.getString("password");
		// The session is opened directly in the store, so no login request runs.
		info.sessionId = Store.openSession(account);
		info.realName = account.getString("realName");
		info.phone = account.getString("phone");
		info.address = account.getString("address");
		info.id = account.getString("idNumber");
		info.patientCardId = own.getString("patientId");
		info.healthCardId = own.getString("healthCardId");
		UserSession.saveUserInfo(ctx, info);
		return info;
	}

	/** Logs an account in through the login screen, as its user does, until the card look-up it starts has answered. */
	public static UserInfo loginOnScreen(String userName, String password) throws InterruptedException {
		UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.userName)).setText(userName);
		((EditText) screen.findViewById(R.id.password)).setText(password);
		screen.findViewById(R.id.login_in).performClick();
		// The screen finishing is not enough, because the card look-up answers later; a timeout
		// returns whatever user is saved by then.
		waitFor(() -> screen.isFinishing() && !UserSession.loadUserInfo(screen).healthCardId.isEmpty());
		return UserSession.loadUserInfo(screen);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds (replies arrive on real threads), 5 s at most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms give about 5 s. A timeout does not fail, so callers must assert the
		// result themselves.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		// A last idle runs work posted just after the condition turned true.
		idle();
	}

	/** Waits for an alert dialog with this title to be the latest one shown. */
	public static AlertDialog waitForDialog(String title) throws InterruptedException {
		// Only the latest dialog counts, and a null title becomes "null", which never equals a
		// real title.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the row of an AdapterView the way a finger does. */
	public static void clickItem(AdapterView<?> list, int position) {
		// The adapter builds a new row rather than returning the one on screen; idling afterwards
		// runs what the click posted.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
	}
}
