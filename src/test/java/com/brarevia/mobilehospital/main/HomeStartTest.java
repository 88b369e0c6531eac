/*
 * Drives the app's start from the splash screen into HomeActivity and checks what home does
 * against the local server's seed data. This covers the menu grid with its login and card gates,
 * the session refresh and family card look-up it starts for a saved user, the push alias and
 * banner picture, and both kinds of update prompt. startHome builds a fresh splash and home for
 * each test. startHomeAs first saves a user whose password, session and id number steer the
 * server's replies. restoreUpgrade writes default upgrade values back after every test, so a
 * changed record does not reach the next one.
 */
package com.brarevia.mobilehospital.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.WelcomeActivity;
import com.brarevia.mobilehospital.bean.LaunchTarget;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.service.UpdateService;
import com.brarevia.mobilehospital.ui.main.HomeActivity;
import com.brarevia.mobilehospital.ui.queue.QueueActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

import cn.jpush.android.api.JPushInterface;

import hospitalserver.HospitalServer;
import hospitalserver.Store;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

	/**
	 * Titles in grid order. The first test compares each LaunchTarget title by position, so
	 * reordering the menu means reordering this array.
	 */
	private static final String[] MENU = { "排队叫号", "报告查询", "就诊记录", "预约挂号", "住院预交", "门诊缴费", "订餐服务",
			"就医指南", "智能导诊", "院内导航" };

	@BeforeClass
	public static void startServer() {
		HospitalServer.ensureStarted();
	}

	@After
	public void restoreUpgrade() {
		// forcedUpdateShowsDialogWithTheNewVersion sets only latestVersion and so sees whatever
		// updateType is stored. This puts "2" back after optionalUpdateStartsTheSilentUpdate has
		// set "1".
		JSONObject up = HospitalServer.get().data().getJSONObject("upgrade");
		up.put("latestVersion", "1.0");
		up.put("updateType", "2");
	}

	/**
	 * Unlike Steps.waitFor, it does not idle once more after the condition holds. After 500 rounds
	 * of about 10 ms it just returns, leaving the assertion that follows to report the failure.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static HomeActivity startHome() throws InterruptedException {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Advances the main looper's clock by 3 seconds, so anything the splash posted with a
		// delay up to that long runs. That is when it starts home and finishes.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// Home is built from the splash's own intent, so any extras the splash put on it reach
		// home.
		return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
	}

	/**
	 * Only name, password, session and id number are set; the other UserInfo fields keep their
	 * defaults. The tests choose the values to steer the server: "STALE" to see a session refresh,
	 * a refused password to block one, and an empty id number for the bind-card case.
	 */
	private static HomeActivity startHomeAs(String password, String sessionId, String idNumber) throws InterruptedException {
		UserInfo info = new UserInfo();
		info.userName = "zhangwei";
		info.password = password;
		info.sessionId = sessionId;
		info.id = idNumber;
		UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), info);
		return startHome();
	}

	private static void clickMenu(HomeActivity home, int position) {
		// Idles first so the grid has laid out its children, since getChildAt only returns views
		// already laid out. The position is also passed as the item id.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void splashOpensHomeWithItsTenEntriesAndGatedEntryAsksForLogin() throws Exception {
		HomeActivity home = startHome();
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		assertEquals(MENU.length, grid.getAdapter().getCount());
		for (int i = 0; i < MENU.length; i++) {
			assertEquals(MENU[i], ((LaunchTarget) grid.getAdapter().getItem(i)).title);
		}

		clickMenu(home, 0);
		// Entry 0 is gated: with no saved user, the click shows this toast and starts
		// UserLoginActivity instead of the entry's own screen.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInWithoutCardGetsBindDialogThatLeadsToUserCenter() throws Exception {
		// The empty id number is the case in which entry 2 answers with the bind-card dialog
		// rather than opening.
		HomeActivity home = startHomeAs("abc12345", "STALE", "");

		clickMenu(home, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals(home.getString(R.string.home_bind_card_tip), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UserCenterActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sessionRefreshAtHomeSavesTheNewSession() throws Exception {
		HomeActivity home = startHomeAs("abc12345", "STALE", "");
		// The refresh is answered on another thread after home starts, so the saved session
		// changes only once that reply is handled on the main looper.
		waitFor(() -> !"STALE".equals(UserSession.loadUserInfo(home).sessionId));
		JSONObject account = Store.account(HospitalServer.get().data(), "zhangwei");
		assertEquals(account.getString("sessionId"), UserSession.loadUserInfo(home).sessionId);
		assertTrue(UserSession.isLoggedIn(home));
	}

	@Test
	public void familyCardLookupAtHomeSavesTheCardSoGatedEntriesOpen() throws Exception {
		JSONObject data = HospitalServer.get().data();
		JSONObject account = Store.account(data, "zhangwei");
		// a password the server refuses: the session refresh fails and the session below stays valid
		HomeActivity home = startHomeAs("old-password", Store.openSession(account), account.getString("idNumber"));
		// The wait watches healthCardId only, and the next assertions expect patientCardId to be
		// saved by then as well.
		waitFor(() -> !UserSession.loadUserInfo(home).healthCardId.isEmpty());
		JSONObject patient = Store.patient(data, account.getString("idNumber"));
		assertEquals(patient.getString("healthCardId"), UserSession.loadUserInfo(home).healthCardId);
		assertEquals(patient.getString("patientId"), UserSession.loadUserInfo(home).patientCardId);

		// With a card saved, entry 0 passes its gate and starts QueueActivity rather than a login
		// or bind prompt.
		clickMenu(home, 0);
		assertEquals(QueueActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homePictureDownloadSetsThePushAliasAndTheNextStartShowsIt() throws Exception {
		// Logs in through the real login screen so the saved user is one the server knows. The
		// alias is then cleared, so the check below sees only what the home start sets.
		Steps.loginOnScreen("zhangwei", "abc12345");
		JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), "", null, null);
		// This first start begins the picture download. The banner is read from a second start
		// further down, the one that shows the downloaded picture.
		startHome();
		waitFor(() -> "zhangwei".equals(JPushInterface.getAlias()));
		assertEquals("zhangwei", JPushInterface.getAlias());

		// the server's picture (a green block) on the banner's first page
		ViewPager banner = (ViewPager) startHome().findViewById(R.id.viewpager);
		Bitmap first = ((BitmapDrawable) ((ImageView) banner.getChildAt(0)).getDrawable()).getBitmap();
		// Samples the centre pixel. With GraphicsMode NATIVE the bitmap holds real decoded pixels,
		// so its colour can be compared.
		assertEquals(0xFF2E7D32, first.getPixel(first.getWidth() / 2, first.getHeight() / 2));
	}

	@Test
	public void forcedUpdateShowsDialogWithTheNewVersion() throws Exception {
		JSONObject up = HospitalServer.get().data().getJSONObject("upgrade");
		// With latestVersion "2.0" and updateType left at the "2" that restoreUpgrade writes, home
		// shows the forced-update dialog instead of starting a silent update.
		up.put("latestVersion", "2.0");
		HomeActivity home = startHome();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("2.0", ((TextView) dialog.findViewById(R.id.tv_version_num)).getText().toString());
		assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_update_intro)).getText().toString());

		// Pressing update starts UpdateService with isOnlyDownload set and finishes home; both are
		// checked below.
		dialog.findViewById(R.id.bt_update_do).performClick();
		Intent service = shadowOf(home).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getBooleanExtra("isOnlyDownload", false));
		assertTrue(home.isFinishing());
	}

	@Test
	public void optionalUpdateStartsTheSilentUpdate() throws Exception {
		JSONObject up = HospitalServer.get().data().getJSONObject("upgrade");
		up.put("latestVersion", "2.0");
		// updateType "1" makes the same version check end in a started service with isSilent set,
		// not in a dialog.
		up.put("updateType", "1");
		HomeActivity home = startHome();
		Intent[] service = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled. getNextStartedService
		// removes each intent it returns, so a second call afterwards would miss it.
		waitFor(() -> (service[0] = shadowOf(home).getNextStartedService()) != null);
		assertEquals(UpdateService.class.getName(), service[0].getComponent().getClassName());
		assertEquals("UpdateService.START", service[0].getAction());
		assertTrue(service[0].getBooleanExtra("isSilent", false));
	}
}
