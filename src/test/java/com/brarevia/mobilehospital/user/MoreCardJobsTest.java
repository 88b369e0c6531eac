/*
 * Robolectric tests for more of the user area: editing user info, registering a health card for a
 * family row, unbinding, WeChat recharge, and opening screens that nothing in the flows starts.
 * The server is shared by the class, and a login happens before each test. Tests that change
 * seeded server data either snapshot and restore the record in a finally block or remove what they
 * added. cardOf turns a server patient record into the AccountInfo the screens expect, with the
 * name in mobile and the id number in address.
 */
package com.brarevia.mobilehospital.user;

import static com.brarevia.mobilehospital.host.Steps.data;
import static com.brarevia.mobilehospital.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.ContactInfo;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.payment.PatientInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.user.BindFamilyCardActivity;
import com.brarevia.mobilehospital.ui.user.FamilyCardListActivity;
import com.brarevia.mobilehospital.ui.user.PayRecordFamilyCardSelectActivity;
import com.brarevia.mobilehospital.ui.user.PayRecordInfoDialog;
import com.brarevia.mobilehospital.ui.user.RegisterHeathCardActivity;
import com.brarevia.mobilehospital.ui.user.RegisterHeathCardResultActivity;
import com.brarevia.mobilehospital.ui.user.UpdateHeathCardActivity;
import com.brarevia.mobilehospital.ui.user.UserBindCardActivity;
import com.brarevia.mobilehospital.ui.user.UserBindHealthCardActivity;
import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;
import com.brarevia.mobilehospital.ui.user.UserInfoDetailActivity;
import com.switfpass.pay.activity.PayPlugin;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hospitalserver.Store;

import java.util.HashSet;
import java.util.Set;

/** The user-area jobs CardJobsTest leaves: edit user info, J13, J21, WeChat recharge, the screens nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreCardJobsTest {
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

	/**
	 * Assumes the id names an EditText; any other view fails the cast.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * fastjson's getString gives null for a missing key, so a record without one of these keys
	 * yields a card with a null field.
	 */
	static AccountInfo cardOf(JSONObject p) {
		AccountInfo card = new AccountInfo();
		card.setMobile(p.getString("name"));
		card.setPatientId(p.getString("patientId"));
		card.setCardNo(p.getString("healthCardId"));
		card.setAddress(p.getString("idNumber"));
		return card;
	}

	@Test
	public void userInfoEditRefusesABadIdCardThenSavesOnServerAndLocally() throws Exception {
		JSONObject account = Store.account(data(), "zhangwei");
		// JSONObject.clone copies only the top-level map. That is enough here, because only plain
		// string fields change.
		JSONObject before = (JSONObject) account.clone();
		UserInfoDetailActivity edit = Robolectric.buildActivity(UserInfoDetailActivity.class,
				new Intent(app, UserInfoDetailActivity.class)).setup().get();
		assertEquals("110101198506154212", ((EditText) edit.findViewById(R.id.id_card)).getText().toString());
		// This id number's final check character is wrong, so the screen refuses it with the
		// id-number toast before any request.
		type(edit, R.id.id_card, "110105196503121234");
		edit.findViewById(R.id.edit_commit).performClick();
		assertEquals(app.getString(R.string.id_no_not_true), ShadowToast.getTextOfLatestToast());

		type(edit, R.id.id_card, "110105196503121235");
		type(edit, R.id.address, "北京市朝阳区建国路8号");
		edit.findViewById(R.id.edit_commit).performClick();
		// Success finishes the screen. Both the server account and the locally saved UserInfo must
		// then hold the new id number and address.
		waitFor(edit::isFinishing);
		assertEquals("成功修改用户信息", ShadowToast.getTextOfLatestToast());
		assertEquals("110105196503121235", account.getString("idNumber"));
		assertEquals("北京市朝阳区建国路8号", account.getString("address"));
		UserInfo saved = UserSession.loadUserInfo(app);
		assertEquals("110105196503121235", saved.id);
		assertEquals("北京市朝阳区建国路8号", saved.address);
		// putAll overwrites only the keys in the snapshot; a key added during the test would stay
		// in the record.
		account.putAll(before);
	}

	@Test
	public void familyRowWithoutHealthCardGetsOneRegistered() throws Exception {
		// A family patient with an empty healthCardId. Adding it to patients and to the account's
		// cards makes the list show three rows, with this patient expected at position 2.
		JSONObject p = new JSONObject();
		p.put("patientId", "100090");
		p.put("cardType", "1");
		p.put("cardNo", "0001234590");
		p.put("healthCardId", "");
		p.put("name", "张建军");
		p.put("idNumber", "110105199001014564");
		p.put("home", "");
		p.put("homeTel", "");
		p.put("balance", "0.00");
		Store.patients(data()).add(p);
		JSONArray cards = Store.account(data(), "zhangwei").getJSONArray("cards");
		cards.add("100090");
		try {
			FamilyCardListActivity list = Robolectric.buildActivity(FamilyCardListActivity.class).setup().get();
			ListView rows = (ListView) list.findViewById(R.id.lv_order_num);
			waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
			// A row without a health card opens the health-card binding screen instead of the card
			// detail.
			Steps.clickItem(rows, 2);
			Intent intent = shadowOf(list).getNextStartedActivity();
			assertEquals(UserBindHealthCardActivity.class.getName(), intent.getComponent().getClassName());

			UserBindHealthCardActivity bind = Robolectric.buildActivity(UserBindHealthCardActivity.class, intent).setup().get();
			assertEquals("张建军", ((EditText) bind.findViewById(R.id.et_name)).getText().toString());
			type(bind, R.id.et_iden_no, "110105199001014564");
			type(bind, R.id.et_home, "北京市东城区");
			type(bind, R.id.et_home_tel, "13912340001");
			bind.findViewById(R.id.btn_commit).performClick();
			// The result arrives as an AlertDialog, not a toast, and its positive button finishes
			// the screen.
			AlertDialog done = Steps.waitForDialog("提醒");
			assertEquals("绑定成功", shadowOf(done).getMessage().toString());
			done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Steps.idle();
			assertTrue(bind.isFinishing());

			// p is the same object the server stores, so the healthCardId written during binding
			// can be read from it directly.
			assertFalse(p.getString("healthCardId").isEmpty());
			FamilyCardListActivity again = Robolectric.buildActivity(FamilyCardListActivity.class).setup().get();
			ListView rows2 = (ListView) again.findViewById(R.id.lv_order_num);
			waitFor(() -> rows2.getAdapter() != null && rows2.getAdapter().getCount() == 3);
			// Each row's view is tagged with its AccountInfo under family_card_id, which the test
			// reads to compare the card number.
			AccountInfo shown = (AccountInfo) rows2.getAdapter().getView(2, null, rows2).getTag(R.id.family_card_id);
			assertEquals(p.getString("healthCardId"), shown.getCardNo());
		} finally {
			// Runs even if an assertion fails, so the account and the patient list go back to
			// their seeded size.
			cards.remove("100090");
			Store.patients(data()).remove(p);
		}
	}

	@Test
	public void unbindFromTheOrderCardListRemovesTheCard() throws Exception {
		JSONObject account = Store.account(data(), "zhangwei");
		JSONObject before = (JSONObject) account.clone();
		// Because clone is shallow, the cards array is cloned separately. Without that, the
		// snapshot would share the array the unbind empties, and the restore would not bring
		// patient 100001 back.
		before.put("cards", account.getJSONArray("cards").clone());
		Intent intent = new Intent(app, UpdateHeathCardActivity.class)
				.putExtra("CARD_ITEM_INFO", cardOf(Steps.patient("100001")));
		UpdateHeathCardActivity update = Robolectric.buildActivity(UpdateHeathCardActivity.class, intent).setup().get();
		try {
			update.findViewById(R.id.btn_remove).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(update::isFinishing);
			assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
			assertFalse(account.getJSONArray("cards").contains("100001"));

			FamilyCardListActivity list = Robolectric.buildActivity(FamilyCardListActivity.class).setup().get();
			ListView rows = (ListView) list.findViewById(R.id.lv_order_num);
			// Only the family card is left once the own card is gone.
			waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
			assertEquals(1, rows.getAdapter().getCount());
		} finally {
			account.putAll(before);
		}
	}

	@Test
	public void rechargeByWeChatIsSignedAndLeftUnpaid() throws Exception {
		JSONObject daughter = Steps.patient("100002");
		Intent intent = new Intent(app, UserCardRechargeActivity.class).putExtra("cardItemInfo", cardOf(daughter));
		UserCardRechargeActivity pay = Robolectric.buildActivity(UserCardRechargeActivity.class, intent).setup().get();
		// wxOrders maps order ids to orders. The keys present before the commit are kept, so that
		// exactly one new key can be picked out afterwards.
		JSONObject orders = data().getJSONObject("web").getJSONObject("wxOrders");
		Set<String> known = new HashSet<String>(orders.keySet());
		Object last = PayPlugin.getLastRequest();
		type(pay, R.id.et_rechange_limit, "50");
		((RadioButton) pay.findViewById(R.id.wei_xin_radio)).setChecked(true);
		pay.findViewById(R.id.btn_commit).performClick();
		// The wait compares references: it ends when a new request object has been handed to
		// PayPlugin.
		waitFor(() -> PayPlugin.getLastRequest() != last);
		assertNotNull(PayPlugin.getLastRequest());
		Set<String> added = new HashSet<String>(orders.keySet());
		added.removeAll(known);
		assertEquals(1, added.size());
		JSONObject order = orders.getJSONObject(added.iterator().next());
		// Removing through keySet also removes the entries from the live map, so the server holds
		// no leftover order.
		orders.keySet().removeAll(added);
		// total_fee is in cents: 50 × 100 = 5000.
		assertEquals("5000", order.getString("total_fee"));
		assertEquals("unpaid", order.getString("status"));
		// The order stays unpaid, so the seeded balance does not change.
		assertEquals("200.00", daughter.getString("balance"));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void registeringWithAFifteenDigitIdCardTakesTheSexFromItsLastDigit() throws Exception {
		BindFamilyCardActivity family = Robolectric.buildActivity(BindFamilyCardActivity.class,
				new Intent(app, BindFamilyCardActivity.class)).setup().get();
		// start builds the intent from the family screen. The test then builds the form from the
		// recorded intent.
		RegisterHeathCardActivity.start(family, "王芳", "110105900101032");
		RegisterHeathCardActivity form = Robolectric.buildActivity(RegisterHeathCardActivity.class,
				shadowOf(family).getNextStartedActivity()).setup().get();
		type(form, R.id.et_home, "北京市东城区");
		type(form, R.id.et_home_tel, "13912340002");
		form.findViewById(R.id.btn_commit).performClick();
		// The patient is looked up by id number. The loop waits until the server has created the
		// record.
		waitFor(() -> Steps.patient("110105900101032") != null);
		JSONObject p = Steps.patient("110105900101032");
		try {
			// A 15-digit id number carries the sex in its last digit. This one ends in 2, an even
			// digit, so the sex is female.
			assertEquals("F", p.getString("sexCode"));
			assertEquals("女", p.getString("sexName"));
		} finally {
			// Removes the new patient from both the account and the patient list, so the next test
			// starts from the seeded data.
			Store.account(data(), "zhangwei").getJSONArray("cards").remove(p.getString("patientId"));
			Store.patients(data()).remove(p);
		}
	}

	@Test
	public void screensNothingStartsOpenFromTheirIntents() {
		Robolectric.buildActivity(UserBindCardActivity.class, new Intent(app, UserBindCardActivity.class)).setup();
		BindFamilyCardActivity family = Robolectric.buildActivity(BindFamilyCardActivity.class,
				new Intent(app, BindFamilyCardActivity.class)).setup().get();
		RegisterHeathCardActivity.start(family, "张建军", "110105199001014564");
		Intent register = shadowOf(family).getNextStartedActivity();
		RegisterHeathCardActivity form = Robolectric.buildActivity(RegisterHeathCardActivity.class, register).setup().get();
		ContactInfo info = new ContactInfo();
		// The fields are shifted: name holds the card number, phone holds the person's name and
		// address the id number. The result screen's tv_name shows what was put in phone.
		info.name = "0001234590";
		info.phone = "张建军";
		info.address = "110105199001014564";
		RegisterHeathCardResultActivity.start(form, info);
		RegisterHeathCardResultActivity result = Robolectric.buildActivity(RegisterHeathCardResultActivity.class,
				shadowOf(form).getNextStartedActivity()).setup().get();
		assertEquals("张建军", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
		Robolectric.buildActivity(PayRecordFamilyCardSelectActivity.class,
				new Intent(app, PayRecordFamilyCardSelectActivity.class)).setup();
		PatientInfo record = new PatientInfo();
		// Only id is set on the record. The dialog activity must still open and stay open.
		record.id = "1";
		PayRecordInfoDialog dialog = Robolectric.buildActivity(PayRecordInfoDialog.class,
				new Intent(app, PayRecordInfoDialog.class).putExtra("PAYMENT_RECORDS", record)).setup().get();
		assertFalse(dialog.isFinishing());
	}
}
