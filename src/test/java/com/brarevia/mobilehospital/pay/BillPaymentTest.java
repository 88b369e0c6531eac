/*
 * Exercises outpatient bill payment and the bill list's patient picker under Robolectric against
 * the shared server, whose JSON data the tests read and, in one case, briefly extend. openBill
 * logs in, confirms the picker's entry, finds the bill row by preNo and opens the bill detail. The
 * two payment tests then check either a paid bill with the balance lowered by its total, or a
 * short balance that leaves the bill unpaid. pickerNames reads the picker rows for the login
 * tests: the own card must appear once, and it must be added even when the account lists no cards.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.payment.PaymentRecord;
import com.brarevia.mobilehospital.ui.payment.PaymentListActivity;
import com.brarevia.mobilehospital.ui.payment.PaymentMethodActivity;
import com.brarevia.mobilehospital.ui.user.GuideClinicInfoActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hospitalserver.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Unpaid outpatient bills: pick the patient, list the bills, open one and pay it from the health card. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/** The bill list for the user's own card, then the bill detail screen of the bill with this number. */
	static PaymentMethodActivity openBill(String preNo) throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class).setup().get();
		android.view.ViewGroup picker = (android.view.ViewGroup) list.findViewById(R.id.pickerscrlllview);
		// The picker rows sit in the scroll view's first child and arrive with the card list, so
		// the test waits for them before opening and confirming the picker.
		Steps.waitFor(() -> ((android.view.ViewGroup) picker.getChildAt(0)).getChildCount() > 0);
		// Confirming without moving the picker takes its current entry. The name check once the
		// bills load shows that this entry is the account's own card.
		list.findViewById(R.id.layout_select_patient).performClick();
		list.findViewById(R.id.picker_yes).performClick();
		ListView bills = (ListView) list.findViewById(R.id.list_view);
		Steps.waitFor(() -> bills.getAdapter().getCount() > 0);
		assertEquals("张伟", ((TextView) list.findViewById(R.id.tv_patient)).getText().toString());
		// The last row whose preNo matches wins, and -1 means the bill is not in the list.
		int row = -1;
		for (int i = 0; i < bills.getAdapter().getCount(); i++) {
			if (preNo.equals(((PaymentRecord) bills.getAdapter().getItem(i)).preNo)) {
				row = i;
			}
		}
		assertTrue(row >= 0);
		Steps.clickItem(bills, row);
		Intent toBill = shadowOf(list).getNextStartedActivity();
		assertEquals(PaymentMethodActivity.class.getName(), toBill.getComponent().getClassName());
		PaymentMethodActivity bill = Robolectric.buildActivity(PaymentMethodActivity.class, toBill).setup().get();
		ListView items = (ListView) bill.findViewById(R.id.list_view);
		Steps.waitFor(() -> items.getAdapter().getCount() > 0);
		return bill;
	}

	@Test
	public void billIsPaidFromTheHealthCard() throws Exception {
		PaymentMethodActivity bill = openBill("MZ20261201001");
		// The total is shown with two decimals. The balance is read after the bill opens, so only
		// the payment itself can change it.
		assertEquals("45.00", ((TextView) bill.findViewById(R.id.total_money)).getText().toString());
		double before = Steps.patient("100001").getDoubleValue("balance");

		bill.findViewById(R.id.payment_determine_pay).performClick();
		// Payment finishes asynchronously. On success the app shows a toast and starts the guide
		// screen, and the server marks the bill paid and lowers the balance by 45.
		Steps.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		Intent guide = shadowOf(bill).getNextStartedActivity();
		assertEquals(GuideClinicInfoActivity.class.getName(), guide.getComponent().getClassName());
		JSONObject paid = Steps.find("payBills", "preNo", "MZ20261201001");
		assertTrue(paid.getBooleanValue("paid"));
		assertEquals(before - 45.0, Steps.patient("100001").getDoubleValue("balance"), 0.001);
	}

	@Test
	public void shortBalanceOffersRecharge() throws Exception {
		PaymentMethodActivity bill = openBill("MZ20261201002");
		assertEquals("545.00", ((TextView) bill.findViewById(R.id.total_money)).getText().toString());

		bill.findViewById(R.id.payment_determine_pay).performClick();
		// A progress dialog is shown while the request runs, so the test waits until the latest
		// dialog is some other dialog, which must be the recharge offer titled for a short
		// balance.
		Steps.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));

		assertEquals("余额不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(!Steps.find("payBills", "preNo", "MZ20261201002").getBooleanValue("paid"));
	}

	/** The names in 门诊缴费's patient picker once the cards have come. */
	static List<String> pickerNames() throws Exception {
		PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class).setup().get();
		// Each picker row is a TextView inside the scroll view's first child, and the names are
		// collected in display order.
		ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.pickerscrlllview)).getChildAt(0);
		Steps.waitFor(() -> rows.getChildCount() > 0);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			names.add(((TextView) rows.getChildAt(i)).getText().toString());
		}
		return names;
	}

	@Test
	public void afterLoginOnScreenTheOwnCardHasOneNumberAndIsPickedOnce() throws Exception {
		// loginOnScreen goes through the login form and returns the user. The user centre must
		// show that user's health card id, and the picker must list the own card once, followed by
		// the second card.
		UserInfo user = Steps.loginOnScreen("zhangwei", "abc12345");
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals(user.healthCardId, ((TextView) centre.findViewById(R.id.user_health_card_id)).getText().toString());
		assertEquals(Arrays.asList("张伟", "张小雨"), pickerNames());
	}

	@Test
	public void ownCardMissingFromTheAccountsCardsIsAddedUnderTheUsersName() throws Exception {
		// A copy of an existing account is added to the server's accounts under a new user name,
		// with an empty patientId and no cards, and the picker must still offer the own card. The
		// finally block removes the copy, so later tests see the original account list.
		JSONObject a = (JSONObject) Store.account(Steps.data(), "zhangwei").clone();
		a.put("userName", "zhangwei85");
		a.put("patientId", "");
		a.put("cards", new JSONArray());
		Store.accounts(Steps.data()).add(a);
		try {
			Steps.loginOnScreen("zhangwei85", "abc12345");
			assertEquals(Arrays.asList("张伟"), pickerNames());
		} finally {
			Store.accounts(Steps.data()).remove(a);
		}
	}
}
