/*
 * Robolectric tests of the card form's paths for converting a seeded temporary card (patient
 * 100009) and for opening a child's card. askToConvert drives the form as far as the conversion
 * question, and the two temporary-card tests then answer yes or no. Each test puts the server data
 * it changed back in a finally block, or leaves it unchanged.
 */
package com.brarevia.mobilehospital.user;

import static com.brarevia.mobilehospital.host.Steps.data;
import static com.brarevia.mobilehospital.host.Steps.find;
import static com.brarevia.mobilehospital.host.Steps.waitFor;
import static com.brarevia.mobilehospital.user.UserTestSupport.USER;
import static com.brarevia.mobilehospital.user.UserTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.user.BindFamilyCardNewActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hospitalserver.Store;

/** J10 paths CardJobsTest leaves: a temporary card made formal and bound, and a new card for a child. */
@RunWith(RobolectricTestRunner.class)
public class TempCardTest {
	/**
	 * Compared exactly with the dialog message, so this text must match the server-driven wording
	 * character for character.
	 */
	static final String TEMP_QUESTION = "您输入的健康卡为临时卡,是否需要进行转正操作";
	/**
	 * Set before each test, so every test uses the current application context.
	 */
	private Context app;

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Before
	public void loggedIn() {
		app = RuntimeEnvironment.getApplication();
		// made on the main thread before the request threads ask for it
		app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The login comes after the connectivity service is created, so its request threads find
		// it ready.
		Steps.login(app);
	}

	/** Fills the "bind my card" form for the holder of the seeded temporary card up to the conversion question. */
	static AlertDialog askToConvert(BindFamilyCardNewActivity bind) throws Exception {
		// The first submit has no card number, so the server finds no health card: the card-number
		// row becomes visible and a toast asks for the number. The second submit, with the
		// temporary card's number, brings up the question.
		bind.findViewById(R.id.et_newcard_cardtype).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_first).performClick();
		type(bind, R.id.et_newcard_name, "王芳");
		type(bind, R.id.et_newcard_idcard, "110102198805203025");
		bind.findViewById(R.id.btn_newcard_add).performClick();
		View cardRow = bind.findViewById(R.id.layout_newcard_healthcard);
		waitFor(() -> cardRow.getVisibility() == View.VISIBLE);
		assertEquals("未找到健康卡，请输入！", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.et_newcard_healthcard, "0009000001");
		bind.findViewById(R.id.btn_newcard_add).performClick();
		// Earlier dialogs can still be the latest one, so the wait checks the message as well.
		// String.valueOf turns a null message into "null" instead of throwing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& TEMP_QUESTION.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(TEMP_QUESTION, String.valueOf(shadowOf(question).getMessage()));
		return question;
	}

	@Test
	public void temporaryCardIsMadeFormalAndShowsInTheUserCentre() throws Exception {
		JSONObject temp = Store.patient(data(), "100009");
		// A snapshot of the temporary patient, restored with clear() followed by putAll so that
		// keys the conversion added, such as birthday, are removed again.
		JSONObject before = (JSONObject) temp.clone();
		// A new account with no patientId, so that binding the temporary card is what sets it.
		JSONObject a = new JSONObject();
		a.put("userName", "wangfang88");
		a.put("password", "wangfang1");
		a.put("realName", "王芳");
		a.put("idNumber", "");
		a.put("phone", "13711112222");
		a.put("address", "");
		a.put("sessionId", "");
		a.put("patientId", "");
		a.put("cards", new JSONArray());
		Store.accounts(data()).add(a);
		try {
			UserTestSupport.login(app, "wangfang88", "wangfang1");
			UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
			// The user centre's bind button opens a choice dialog, and btn_first leads to the form
			// with haveCard true.
			centre.findViewById(R.id.btn_bind_health_card).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_first).performClick();
			Intent intent = shadowOf(centre).getNextStartedActivity();
			assertTrue(intent.getBooleanExtra("haveCard", false));
			BindFamilyCardNewActivity bind = Robolectric.buildActivity(BindFamilyCardNewActivity.class, intent).setup().get();

			askToConvert(bind).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(bind::isFinishing);
			assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
			assertEquals("110102198805203025", temp.getString("idNumber"));
			// The conversion takes the birthday from the birth-date digits of the id number and
			// writes it as year-month-day.
			assertEquals("1988-05-20", temp.getString("birthday"));
			assertFalse(temp.getString("healthCardId").isEmpty());
			// The account is now bound to the temporary patient's id.
			assertEquals("100009", a.getString("patientId"));

			UserCenterActivity after = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
			// The centre shows the card id that the server gave the converted card.
			assertEquals(temp.getString("healthCardId"),
					((TextView) after.findViewById(R.id.user_health_card_id)).getText().toString());
		} finally {
			temp.clear();
			temp.putAll(before);
			// Runs even on failure, so the temporary patient and the account list go back to their
			// seeded state.
			Store.accounts(data()).remove(a);
		}
	}

	@Test
	public void cancellingTheQuestionLeavesTheCardTemporary() throws Exception {
		// This test opens the form directly, as the default logged-in user, with haveCard true.
		Intent intent = new Intent(app, BindFamilyCardNewActivity.class).putExtra("haveCard", true).putExtra("isFamily", false);
		BindFamilyCardNewActivity bind = Robolectric.buildActivity(BindFamilyCardNewActivity.class, intent).setup().get();
		AlertDialog question = askToConvert(bind);
		// The negative button only closes the question; nothing is sent, so the patient's id
		// number stays empty.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Steps.idle();
		assertFalse(question.isShowing());
		assertFalse(bind.isFinishing());
		assertEquals("", Store.patient(data(), "100009").getString("idNumber"));
	}

	@Test
	public void childCardNeedsAMinorAndRecordsTheGuardian() throws Exception {
		Intent intent = new Intent(app, BindFamilyCardNewActivity.class).putExtra("haveCard", false).putExtra("isFamily", true);
		BindFamilyCardNewActivity bind = Robolectric.buildActivity(BindFamilyCardNewActivity.class, intent).setup().get();
		bind.findViewById(R.id.et_newcard_cardtype).performClick();
		// btn_second picks the child card type, which shows the guardian fields.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_second).performClick();
		assertEquals(View.VISIBLE, bind.findViewById(R.id.layout_newcard_parent_idcard).getVisibility());
		type(bind, R.id.et_newcard_name, "张小明");
		// An adult's id number is refused by the age check before any request. A minor's id number
		// is then typed and accepted.
		type(bind, R.id.et_newcard_idcard, "110105199208112460");
		type(bind, R.id.et_newcard_home, "北京市东城区和平里东街12号");
		type(bind, R.id.et_newcard_phone, "13912345678");
		type(bind, R.id.et_newcard_parent_name, "李娜");
		type(bind, R.id.et_newcard_parent_idcard, "110101198703126026");
		bind.findViewById(R.id.btn_newcard_add).performClick();
		assertEquals("就诊人已满18岁！请选择成人开卡！", ShadowToast.getTextOfLatestToast());

		type(bind, R.id.et_newcard_idcard, "110101201809154118");
		bind.findViewById(R.id.btn_newcard_add).performClick();
		waitFor(bind::isFinishing);
		// Looked up by the child's id number. It can be null if no record was made, which is why
		// the cleanup checks for null.
		JSONObject child = Store.patient(data(), "110101201809154118");
		JSONArray cards = find("accounts", "userName", USER).getJSONArray("cards");
		try {
			assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
			assertEquals("110101198703126026", child.getString("guardianIdNumber"));
			assertEquals("李娜", child.getString("guardianName"));
			assertTrue(cards.contains(child.getString("patientId")));
		} finally {
			if (child != null) {
				cards.remove(child.getString("patientId"));
				Store.patients(data()).remove(child);
			}
		}
	}
}
