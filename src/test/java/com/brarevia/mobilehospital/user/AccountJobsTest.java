/*
 * Drives the account screens (register, find password, change password, change phone, logout)
 * against the test server, reading sent SMS codes and account records from the server data through
 * UserEndpoints and Steps. Screens with an SMS countdown are opened through open, which records
 * their controllers so the @After method can tear them down. Tests that change the shared USER
 * account touch that field again at the end: the phone test restores the phone, the password tests
 * remove passwordMd5.
 */
package com.brarevia.mobilehospital.user;

import static com.brarevia.mobilehospital.user.UserTestSupport.PASSWORD;
import static com.brarevia.mobilehospital.user.UserTestSupport.USER;
import static com.brarevia.mobilehospital.host.Steps.find;
import static com.brarevia.mobilehospital.host.Steps.data;
import static com.brarevia.mobilehospital.user.UserTestSupport.type;
import static com.brarevia.mobilehospital.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserChangePhoneActivity;
import com.brarevia.mobilehospital.ui.user.UserChangePsdActivity;
import com.brarevia.mobilehospital.ui.user.UserFindPswActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.ui.user.UserRegisterActivity;
import com.brarevia.mobilehospital.ui.user.UserRegisterGetCodeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import hospitalserver.UserEndpoints;

import java.util.ArrayList;
import java.util.List;

/** Jobs J2–J6 and J8: register, find and change password, change phone, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/** Screens with an SMS countdown, a timer thread that stops when the screen is left, as the user does. */
	private final List<ActivityController<?>> countdownScreens = new ArrayList<>();

	private <T extends Activity> T open(Class<T> screen) {
		// setup() creates, starts and resumes the screen, so its views are ready for typing and
		// clicks.
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		countdownScreens.add(controller);
		return controller.get();
	}

	@After
	public void leaveTheCountdownScreens() {
		for (ActivityController<?> controller : countdownScreens) {
			// Skipping this would leave countdown timers running after the test ends.
			controller.pause().stop().destroy();
		}
	}

	/** Asks for an SMS code from a screen's get-code button and returns the code the server sent. */
	static String requestCode(Activity screen, String phone, String verifyType) throws Exception {
		type(screen, R.id.phone, phone);
		screen.findViewById(R.id.btn_getcode).performClick();
		// The wait ends once the server has a code recorded for this phone and verify type; these
		// tests use "0" to register, "1" to find the password and "3" to change the phone.
		waitFor(() -> UserEndpoints.sentCode(data(), phone, verifyType) != null);
		return UserEndpoints.sentCode(data(), phone, verifyType);
	}

	@Test
	public void registerInTwoStepsThenTheNewAccountIsLoggedIn() throws Exception {
		UserRegisterGetCodeActivity step1 = open(UserRegisterGetCodeActivity.class);
		String code = requestCode(step1, "13700001111", "0");
		// A sent code starts the countdown, which makes the get-code button unclickable.
		assertFalse(step1.findViewById(R.id.btn_getcode).isClickable());
		type(step1, R.id.code, code);
		step1.findViewById(R.id.register).performClick();
		// Step one hands over to step two by intent, which is checked before the screen is built
		// from it.
		Intent next = shadowOf(step1).getNextStartedActivity();
		assertEquals(UserRegisterActivity.class.getName(), next.getComponent().getClassName());

		UserRegisterActivity step2 = Robolectric.buildActivity(UserRegisterActivity.class, next).setup().get();
		type(step2, R.id.userName, "liuyang88");
		type(step2, R.id.password, "pass8888");
		type(step2, R.id.confirm_password, "pass8888");
		step2.findViewById(R.id.register).performClick();
		// The wait ends once a dialog other than the loading dialog is the latest one.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));

		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(done).getMessage().toString().contains("注册成功"));
		// The test presses the dialog's positive button, then waits for the screen to finish with
		// RESULT_OK.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(step2::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
		assertTrue(step2.isFinishing());
		// The new account holds the phone number verified in step one.
		assertEquals("13700001111", find("accounts", "userName", "liuyang88").getString("phone"));
		assertTrue(UserSession.isLoggedIn(step2));
		assertEquals("liuyang88", UserSession.loadUserInfo(step2).userName);
	}

	@Test
	public void wrongSmsCodeIsRefusedByTheServer() throws Exception {
		UserRegisterGetCodeActivity step1 = open(UserRegisterGetCodeActivity.class);
		requestCode(step1, "13700002222", "0");
		// Step two is built by hand with a code that cannot match, so the check happens on the
		// server; a real code was requested first so the server has one for this phone.
		Intent withWrongCode = new Intent().putExtra("phone", "13700002222").putExtra("code", "000000x").putExtra("promo", "");
		UserRegisterActivity step2 = Robolectric.buildActivity(UserRegisterActivity.class, withWrongCode).setup().get();
		type(step2, R.id.userName, "wangfang1");
		type(step2, R.id.password, "pass8888");
		type(step2, R.id.confirm_password, "pass8888");
		step2.findViewById(R.id.register).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("检测验证码失败", ShadowToast.getTextOfLatestToast());
		// The refused registration leaves no account behind.
		assertNull(find("accounts", "userName", "wangfang1"));
	}

	@Test
	public void countdownEndGivesTheGetCodeButtonBack() throws Exception {
		UserRegisterGetCodeActivity step1 = open(UserRegisterGetCodeActivity.class);
		requestCode(step1, "13700003333", "0");
		Button getCode = (Button) step1.findViewById(R.id.btn_getcode);
		assertFalse(getCode.isClickable());
		// The handler is private, so it is read by reflection; renaming the field makes
		// getDeclaredField throw NoSuchFieldException.
		java.lang.reflect.Field f = UserRegisterGetCodeActivity.class.getDeclaredField("handler");
		f.setAccessible(true);
		Handler handler = (Handler) f.get(step1);
		handler.sendMessage(handler.obtainMessage(0, 0, 0)); // the tick with no second left
		waitFor(() -> getCode.isClickable());
		assertTrue(getCode.isClickable());
		// The button shows the get-code label again; trim ignores surrounding spaces.
		assertEquals(step1.getString(R.string.user_register_get_code), getCode.getText().toString().trim());
	}

	@Test
	public void findPasswordSetsTheNewOneAndClearsTheSession() throws Exception {
		// Logging in first lets the test check that the reset ends the session.
		Steps.login(org.robolectric.RuntimeEnvironment.getApplication());
		UserFindPswActivity screen = open(UserFindPswActivity.class);
		String code = requestCode(screen, "13912345678", "1");
		type(screen, R.id.code, code);
		type(screen, R.id.password, "newpw123");
		type(screen, R.id.psw_confirm, "newpw123");
		screen.findViewById(R.id.registration).performClick();
		waitFor(screen::isFinishing);
		assertEquals(screen.getString(R.string.reset_password_succeed), ShadowToast.getTextOfLatestToast());
		assertFalse(UserSession.isLoggedIn(screen));
		// A login with the new password returns a session, showing the server stored it.
		assertNotNull(UserTestSupport.login(screen, USER, "newpw123").sessionId);
		// Removes the passwordMd5 entry from the shared account record once the check is done.
		find("accounts", "userName", USER).remove("passwordMd5");
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		Steps.login(org.robolectric.RuntimeEnvironment.getApplication());
		UserChangePsdActivity screen = Robolectric.buildActivity(UserChangePsdActivity.class).setup().get();
		// A wrong old password is refused with a toast and the screen stays open.
		type(screen, R.id.old_password, "notmine1");
		type(screen, R.id.new_password, "second22");
		type(screen, R.id.password_config, "second22");
		screen.findViewById(R.id.registration).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

		// Only the old password is retyped; the new password fields keep their values from the
		// first attempt.
		type(screen, R.id.old_password, PASSWORD);
		screen.findViewById(R.id.registration).performClick();
		waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// A changed password also ends the local session.
		assertFalse(UserSession.isLoggedIn(screen));
		assertNotNull(UserTestSupport.login(screen, USER, "second22").sessionId);
		find("accounts", "userName", USER).remove("passwordMd5");
	}

	@Test
	public void changePhoneBindsTheNewNumber() throws Exception {
		Steps.login(org.robolectric.RuntimeEnvironment.getApplication());
		UserChangePhoneActivity screen = open(UserChangePhoneActivity.class);
		String code = requestCode(screen, "13800005555", "3");
		type(screen, R.id.code, code);
		screen.findViewById(R.id.registration).performClick();
		waitFor(screen::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject a = find("accounts", "userName", USER);
		assertEquals("13800005555", a.getString("phone"));
		// Restores the number that findPasswordSetsTheNewOneAndClearsTheSession requests its code
		// for, so other tests see the account as before.
		a.put("phone", "13912345678");
	}

	@Test
	public void logoutEndsTheSessionStopsPushAndShowsLogin() throws Exception {
		Steps.login(org.robolectric.RuntimeEnvironment.getApplication());
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		centre.findViewById(R.id.exit).performClick();
		waitFor(centre::isFinishing);
		assertFalse(UserSession.isLoggedIn(centre));
		// Logout also stops push through JPushInterface.
		assertTrue(JPushInterface.isPushStopped(centre));
		// The server keeps the account's session id as an empty string after logout.
		assertEquals("", find("accounts", "userName", USER).getString("sessionId"));
		// After logout the next started screen is the login screen.
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
	}
}
