/*
 * Robolectric tests that drive the card screens of the user area against a local server, which is
 * started once for the class, with a login before each test. Each test builds an activity from an
 * intent, works its views, waits with waitFor for the asynchronous answer, and then checks both
 * the screen and the server's in-memory data reached through find, data and Store. Tests that
 * change shared server data put it back at their end, because later tests in the class use the
 * same server and JUnit does not fix the order of tests.
 */
package com.brarevia.mobilehospital.user;

import static com.brarevia.mobilehospital.user.UserTestSupport.USER;
import static com.brarevia.mobilehospital.host.Steps.find;
import static com.brarevia.mobilehospital.host.Steps.data;
import static com.brarevia.mobilehospital.user.UserTestSupport.type;
import static com.brarevia.mobilehospital.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.payment.PaymentDetail;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.BindFamilyCardNewActivity;
import com.brarevia.mobilehospital.ui.user.FamilyCardListActivity;
import com.brarevia.mobilehospital.ui.user.GuideClinicInfoActivity;
import com.brarevia.mobilehospital.ui.user.InpatientFeeDetailActivity;
import com.brarevia.mobilehospital.ui.user.InpatientFeeDetailListActivity;
import com.brarevia.mobilehospital.ui.user.MZListActivity;
import com.brarevia.mobilehospital.ui.user.PayRecordActivity;
import com.brarevia.mobilehospital.ui.user.UserCardInfoActivity;
import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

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

/** Jobs J10–J19: binding, family cards, card detail and unbind, recharge, pay records, inpatient fees. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * A fresh login before each test gives every screen a session, whatever an earlier test did to
	 * it.
	 */
	@Before
	public void loggedIn() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
	}

	/** The family member's card as the family list hands it on (mobile holds the name, address the id card). */
	static AccountInfo daughter() {
		// Mirrors the second row of the family list, so the detail, recharge and fee tests all
		// open the same patient, "100002", that the list test finds at position 1.
		AccountInfo card = new AccountInfo();
		card.setMobile("张小雨");
		card.setPatientId("100002");
		card.setCardNo("H110101000124");
		card.setAddress("110101201203081225");
		return card;
	}

	/**
	 * The cast assumes the id names a TextView in the activity's layout; any other view type fails
	 * with a ClassCastException.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void familyListShowsTheBoundCardsAndARowOpensItsDetail() throws Exception {
		// setup() runs the create, start and resume callbacks, so the list request goes out before
		// the test starts polling.
		FamilyCardListActivity list = Robolectric.buildActivity(FamilyCardListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_order_num);
		// Two rows are expected: the account's own card and the one family card. The assertion
		// after the wait repeats the check.
		waitFor(() -> rows.getAdapter().getCount() == 2);
		assertEquals(2, rows.getAdapter().getCount());
		// Passing a null convertView makes the adapter inflate a fresh row, so the name read here
		// is exactly what the adapter binds at position 1.
		android.view.View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("张小雨", ((TextView) row.findViewById(R.id.family_card_name)).getText().toString());
		// The click handler is called directly with position 1 and id 1. The intent it starts must
		// carry the family flag and the row's AccountInfo as a serializable extra.
		list.onItemClick(rows, row, 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(UserCardInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getBooleanExtra("IS_FAMILY", false));
		assertEquals("H110101000124", ((AccountInfo) detail.getSerializableExtra("cardInfo")).getCardNo());
	}

	@Test
	public void cardDetailShowsBalanceAndUnbindRemovesTheFamilyCard() throws Exception {
		// These are the same extras the family list puts on the intent when a row is clicked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCardInfoActivity.class)
				.putExtra("cardInfo", daughter()).putExtra("IS_FAMILY", true);
		UserCardInfoActivity detail = Robolectric.buildActivity(UserCardInfoActivity.class, intent).setup().get();
		// The balance arrives asynchronously; "200.00" is the seeded balance of patient 100002,
		// which the recharge test also relies on.
		waitFor(() -> text(detail, R.id.user_card_info_balance).equals("200.00"));
		assertEquals("200.00", text(detail, R.id.user_card_info_balance));
		assertEquals("110101201203081225", text(detail, R.id.user_card_info_idcard));

		// The remove button opens a confirmation AlertDialog, and only its positive button sends
		// the unbind request.
		detail.findViewById(R.id.user_card_remove).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The activity finishes only after the server reports success, so waiting for isFinishing
		// also waits for the request.
		waitFor(detail::isFinishing);
		assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
		// The account's "cards" array holds patient ids, so the removed card must be missing from
		// it.
		JSONArray cards = find("accounts", "userName", USER).getJSONArray("cards");
		assertFalse(cards.contains("100002"));
		// Puts the card back so later tests in this class still find two family rows and patient
		// 100002 bound.
		cards.add("100002");
	}

	@Test
	public void rechargeThroughAlipayAnswersUnpaidAndLeavesTheBalance() throws Exception {
		// No payment radio button is changed, so the recharge uses the default method.
		AccountInfo card = daughter();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCardRechargeActivity.class).putExtra("cardItemInfo", card);
		UserCardRechargeActivity pay = Robolectric.buildActivity(UserCardRechargeActivity.class, intent).setup().get();
		// The order count is taken before the commit so that the test can prove exactly one order
		// was added.
		int orders = data().getJSONArray("userPayOrders").size();
		type(pay, R.id.et_rechange_limit, "50");
		pay.findViewById(R.id.btn_commit).performClick();
		// The server answers the order as unpaid. The screen shows a failure toast and stays open.
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		// The new order is recorded while the balance stays unchanged.
		assertEquals(orders + 1, data().getJSONArray("userPayOrders").size());
		assertEquals("200.00", Store.patient(data(), "100002").getString("balance"));
	}

	@Test
	public void rechargeAmountIsCappedAtTwentyThousandWithTwoDecimals() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCardRechargeActivity.class).putExtra("cardItemInfo", daughter());
		UserCardRechargeActivity pay = Robolectric.buildActivity(UserCardRechargeActivity.class, intent).setup().get();
		EditText amount = (EditText) pay.findViewById(R.id.et_rechange_limit);
		// Typing "20001" is cut back to "2000", which drops the last digit that pushed the amount
		// past 20000, and a toast names the cap.
		amount.setText("20001");
		assertEquals("2000", amount.getText().toString());
		assertEquals("支付上限20000元", ShadowToast.getTextOfLatestToast());
		// "12.345" becomes "12.34": the extra decimal is truncated, not rounded, since rounding
		// would give "12.35".
		amount.setText("12.345");
		assertEquals("12.34", amount.getText().toString());
	}

	@Test
	public void bankPageIsShownFromTheOrderLink() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCardRechargeActivity.class).putExtra("cardItemInfo", daughter());
		UserCardRechargeActivity pay = Robolectric.buildActivity(UserCardRechargeActivity.class, intent).setup().get();
		// Choosing the xing_ye radio button routes the order to the bank page, which is shown in
		// the screen's WebView rather than a new activity.
		type(pay, R.id.et_rechange_limit, "30");
		((android.widget.RadioButton) pay.findViewById(R.id.xing_ye_radio)).setChecked(true);
		pay.findViewById(R.id.btn_commit).performClick();
		android.webkit.WebView web = (android.webkit.WebView) pay.findViewById(R.id.wv_main);
		waitFor(() -> web.getVisibility() == android.view.View.VISIBLE);
		// The shadow records the last loadDataWithBaseURL call. The page HTML must show the unpaid
		// status and the amount of 30.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("未支付"));
		assertTrue(html.contains("30"));
	}

	@Test
	public void payRecordsListTheCardsPaymentsAndLeadToBillAndGuideSheet() throws Exception {
		// Patient 100001 is the logged-in account's own card, built inline because daughter()
		// covers only the family card.
		AccountInfo own = new AccountInfo();
		own.setMobile("张伟");
		own.setPatientId("100001");
		own.setCardNo("H110101000123");
		own.setAddress("110101198506154212");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayRecordActivity.class).putExtra("cardItemInfo", own);
		PayRecordActivity records = Robolectric.buildActivity(PayRecordActivity.class, intent).setup().get();
		((TextView) records.findViewById(R.id.tv_startTime)).setText("2026-11-01");
		((TextView) records.findViewById(R.id.tv_endTime)).setText("2026-11-30");
		// The search reads the range from the two date views, which are written to directly before
		// the click. Two payments are expected in that range.
		records.findViewById(R.id.search).performClick();
		ListView rows = (ListView) records.findViewById(R.id.list_view);
		waitFor(() -> rows.getAdapter().getCount() == 2);
		assertEquals(2, rows.getAdapter().getCount());

		// Row 0's clinic button opens MZListActivity. Robolectric only records started intents and
		// does not launch them, so each next screen is built from the recorded intent.
		android.view.View billRow = rows.getAdapter().getView(0, null, rows);
		billRow.findViewById(R.id.bt_clinic_select).performClick();
		Intent billIntent = shadowOf(records).getNextStartedActivity();
		assertEquals(MZListActivity.class.getName(), billIntent.getComponent().getClassName());
		MZListActivity bill = Robolectric.buildActivity(MZListActivity.class, billIntent).setup().get();
		ListView items = (ListView) bill.findViewById(R.id.list_view);
		waitFor(() -> items.getAdapter().getCount() == 2);
		assertEquals(2, items.getAdapter().getCount());

		// The bill screen's button leads to GuideClinicInfoActivity, which must list two places.
		bill.findViewById(R.id.btn_mz_see_clinic).performClick();
		Intent guideIntent = shadowOf(bill).getNextStartedActivity();
		GuideClinicInfoActivity guide = Robolectric.buildActivity(GuideClinicInfoActivity.class, guideIntent).setup().get();
		ListView places = (ListView) guide.findViewById(R.id.list_view);
		waitFor(() -> places.getAdapter().getCount() == 2);
		assertEquals(2, places.getAdapter().getCount());
	}

	@Test
	public void inpatientDailyFeesAreSummedPerCategoryAndACategoryOpensItsItems() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InpatientFeeDetailActivity.class).putExtra("cardItemInfo", daughter());
		// create() alone runs only onCreate. onActivityResult is then called by hand with request
		// code 1001 and a date extra, as if a date picker had returned.
		InpatientFeeDetailActivity fees = Robolectric.buildActivity(InpatientFeeDetailActivity.class, intent).create().get();
		fees.onActivityResult(1001, android.app.Activity.RESULT_OK, new Intent().putExtra("date", "2026-12-01"));
		// The day total is the sum over all categories and is shown without a trailing zero:
		// "78.1元".
		waitFor(() -> text(fees, R.id.total_money).length() > 0);
		assertEquals("78.1元", text(fees, R.id.total_money));

		// a category row opens that category's items
		ListView rows = (ListView) fees.findViewById(R.id.list_view);
		// The order of category rows is not assumed. The loop walks positions until it reaches the
		// PaymentDetail whose code is the wanted category.
		int drugs = 0;
		while (!"西药费".equals(((PaymentDetail) rows.getItemAtPosition(drugs)).getCode())) {
			drugs++;
		}
		// The shadow's performItemClick fires the list's item listener, which starts the
		// category's item screen.
		shadowOf(rows).performItemClick(drugs);
		InpatientFeeDetailListActivity detail = Robolectric.buildActivity(InpatientFeeDetailListActivity.class,
				shadowOf(fees).getNextStartedActivity()).setup().get();
		// The item list's adapter holds one row more than the category's items, so its two items
		// show as a count of three.
		assertEquals(2, ((ListView) detail.findViewById(R.id.list_view)).getAdapter().getCount() - 1);
		// The category total keeps two decimals ("38.10元"), unlike the day total.
		assertEquals("38.10元", text(detail, R.id.total_money));

		// a day without fees leaves no total of the day before
		fees.onActivityResult(1001, android.app.Activity.RESULT_OK, new Intent().putExtra("date", "2026-12-03"));
		// The next day has no fees, so the total must be cleared rather than left over from the
		// previous day.
		waitFor(() -> text(fees, R.id.total_money).isEmpty());
		assertEquals("", text(fees, R.id.total_money));
	}

	@Test
	public void ownCardOpenedOnlineShowsInTheUserCentre() throws Exception {
		// A new account with no card and empty id fields is added straight to the server data, and
		// the test then logs in as that user.
		JSONObject a = new JSONObject();
		a.put("userName", "sunli2026");
		a.put("password", "sunli123");
		a.put("realName", "孙丽");
		a.put("idNumber", "");
		a.put("phone", "13655556666");
		a.put("address", "");
		a.put("sessionId", "");
		a.put("patientId", "");
		a.put("cards", new JSONArray());
		Store.accounts(data()).add(a);
		UserTestSupport.login(RuntimeEnvironment.getApplication(), "sunli2026", "sunli123");

		// haveCard false and isFamily false open the form that makes a new card for the account
		// holder.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindFamilyCardNewActivity.class)
				.putExtra("haveCard", false).putExtra("isFamily", false);
		BindFamilyCardNewActivity bind = Robolectric.buildActivity(BindFamilyCardNewActivity.class, intent).setup().get();
		// The card-type field opens a choice dialog. btn_first picks the type that needs no
		// guardian fields; btn_second, used for a child, shows them.
		bind.findViewById(R.id.et_newcard_cardtype).performClick();
		android.app.Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.btn_first).performClick();
		type(bind, R.id.et_newcard_name, "孙丽");
		type(bind, R.id.et_newcard_idcard, "110105199003071239");
		type(bind, R.id.et_newcard_home, "北京市朝阳区");
		type(bind, R.id.et_newcard_phone, "13655556666");
		bind.findViewById(R.id.btn_newcard_add).performClick();
		waitFor(bind::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// After binding, the server has set the account's patientId to the new patient, and that
		// id is used to look the patient up.
		JSONObject card = Store.patient(data(), find("accounts", "userName", "sunli2026").getString("patientId"));
		assertNotNull(card);
		assertEquals("110105199003071239", card.getString("idNumber"));
		// The locally saved session must hold the same health card id as the server's record.
		assertEquals(card.getString("healthCardId"), UserSession.loadUserInfo(bind).healthCardId);
	}
	@Test
	public void familyMemberGetsANewCardAndIsBoundToTheAccount() throws Exception {
		// isFamily true binds the new card to the logged-in account as a family card.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindFamilyCardNewActivity.class)
				.putExtra("haveCard", false).putExtra("isFamily", true);
		BindFamilyCardNewActivity bind = Robolectric.buildActivity(BindFamilyCardNewActivity.class, intent).setup().get();
		bind.findViewById(R.id.et_newcard_cardtype).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_first).performClick();
		type(bind, R.id.et_newcard_name, "张建国");
		type(bind, R.id.et_newcard_idcard, "110105199208112460");
		type(bind, R.id.et_newcard_home, "北京市东城区");
		type(bind, R.id.et_newcard_phone, "13912340000");
		bind.findViewById(R.id.btn_newcard_add).performClick();
		waitFor(bind::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// Here the patient is looked up by the id number typed into the form.
		JSONObject member = Store.patient(data(), "110105199208112460");
		JSONArray cards = find("accounts", "userName", USER).getJSONArray("cards");
		assertTrue(cards.contains(member.getString("patientId")));
		// Unbinds the new member so the family list test still sees two rows.
		cards.remove(member.getString("patientId"));
	}

	@Test
	public void cardFormRefusesAnInvalidIdCardBeforeAnyRequest() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindFamilyCardNewActivity.class)
				.putExtra("haveCard", false).putExtra("isFamily", true);
		BindFamilyCardNewActivity bind = Robolectric.buildActivity(BindFamilyCardNewActivity.class, intent).setup().get();
		bind.findViewById(R.id.btn_newcard_add).performClick();
		assertEquals("开卡类型不能为空", ShadowToast.getTextOfLatestToast());
		bind.findViewById(R.id.et_newcard_cardtype).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_first).performClick();
		type(bind, R.id.et_newcard_name, "张建国");
		// This id number differs from the one accepted in the family test only in its final check
		// character, so the check rule rejects it. The home field is never filled, because the
		// refusal comes first.
		type(bind, R.id.et_newcard_idcard, "110105199208112461");
		type(bind, R.id.et_newcard_phone, "13912340000");
		bind.findViewById(R.id.btn_newcard_add).performClick();
		assertEquals("就诊人身份证不符合规范", ShadowToast.getTextOfLatestToast());
		assertFalse(bind.isFinishing());
	}
}
