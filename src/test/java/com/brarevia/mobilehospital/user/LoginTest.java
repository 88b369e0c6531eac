/*
 * Robolectric tests of the login screen against a local server shared by the class, with a fresh
 * login activity built before each test. One test logs in through Steps.loginOnScreen and checks
 * the saved user info, the health card found afterwards and the push alias. The others check the
 * server's error toast, the checks made before any request, and the links to registration and
 * password recovery.
 */
package com.brarevia.mobilehospital.user;

import static com.brarevia.mobilehospital.user.UserTestSupport.PASSWORD;
import static com.brarevia.mobilehospital.user.UserTestSupport.USER;
import static com.brarevia.mobilehospital.user.UserTestSupport.type;
import static com.brarevia.mobilehospital.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserFindPswActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.ui.user.UserRegisterGetCodeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Job J1: login from the login screen, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Rebuilt in open() before each test, so no typed text or finishing state carries over between
	 * tests.
	 */
	UserLoginActivity screen;

	@Before
	public void open() {
		screen = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
	}

	@Test
	public void seededAccountLogsInSavesSessionCardAndPushAlias() throws Exception {
		// Returns the user info saved by the login. The card number is filled only by the look-up
		// by id number that follows a login.
		UserInfo saved = Steps.loginOnScreen(USER, PASSWORD);
		assertTrue(UserSession.isLoggedIn(screen));
		assertEquals("张伟", saved.realName);
		assertEquals("110101198506154212", saved.id);
		assertEquals("13912345678", saved.phone);
		// the card found by the id-card look-up after login
		assertEquals("H110101000123", saved.healthCardId);
		// The push alias is set to the user name when login succeeds.
		assertEquals(USER, JPushInterface.getAlias());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStaysOpen() throws Exception {
		type(screen, R.id.userName, USER);
		type(screen, R.id.password, "wrong999");
		screen.findViewById(R.id.login_in).performClick();
		// The request is asynchronous, so the test waits for any toast. Its text is the message
		// the server sends back.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertFalse(UserSession.isLoggedIn(screen));
	}

	@Test
	public void emptyOrInvalidFieldsAreRefusedBeforeAnyRequest() {
		// The checks run in order: empty name, then a name with a character that is not allowed,
		// then empty password. Each is refused before any request, so the toast is read straight
		// away.
		type(screen, R.id.userName, "");
		type(screen, R.id.password, PASSWORD);
		screen.findViewById(R.id.login_in).performClick();
		assertEquals(screen.getString(R.string.name_not_null), ShadowToast.getTextOfLatestToast());

		type(screen, R.id.userName, "zhang<wei");
		screen.findViewById(R.id.login_in).performClick();
		assertEquals(screen.getString(R.string.name_not_true), ShadowToast.getTextOfLatestToast());

		type(screen, R.id.userName, USER);
		type(screen, R.id.password, "");
		screen.findViewById(R.id.login_in).performClick();
		assertEquals(screen.getString(R.string.password_not_null), ShadowToast.getTextOfLatestToast());
		// None of the refused attempts closes the screen.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void registerAndFindPasswordOpenTheirScreens() {
		screen.findViewById(R.id.register).performClick();
		// getNextStartedActivity removes each recorded intent as it returns it, so the second call
		// sees the password screen's intent.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserRegisterGetCodeActivity.class.getName(), next.getComponent().getClassName());
		screen.findViewById(R.id.password_find).performClick();
		next = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserFindPswActivity.class.getName(), next.getComponent().getClassName());
	}
}
