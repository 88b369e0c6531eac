/*
 * Tests the inpatient deposit form under Robolectric against the shared server. open gives each
 * test a fresh logged-in form, and fill types the name, inpatient number and amount and then
 * presses pay. A found inpatient starts the recharge screen with the amount and patient in its
 * extras, while a wrong name or a discharged patient yields a toast and no screen. amountRules
 * covers the checks made before any request, plus the amount field's cap and its decimal trimming.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.payment.DepositAmountActivity;
import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Inpatient deposit: name, inpatient number and amount, the patient look-up, then the recharge page. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	DepositAmountActivity screen;

	@Before
	public void open() {
		Steps.login(RuntimeEnvironment.getApplication());
		screen = Robolectric.buildActivity(DepositAmountActivity.class).setup().get();
	}

	/**
	 * All three fields are set before the click, so each call replaces whatever the previous call
	 * typed.
	 */
	void fill(String name, String no, String amount) {
		((EditText) screen.findViewById(R.id.payment_name)).setText(name);
		((EditText) screen.findViewById(R.id.payment_hospital_number)).setText(no);
		((EditText) screen.findViewById(R.id.payment_prepaid_amount)).setText(amount);
		screen.findViewById(R.id.payment_determine_pay).performClick();
	}

	@Test
	public void inpatientFoundOpensRecharge() throws Exception {
		fill("张小雨", "ZY20261201", "300");
		Steps.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

		Intent recharge = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserCardRechargeActivity.class.getName(), recharge.getComponent().getClassName());
		// The amount travels as the text of a double, so 300 arrives as 300.0. The
		// inpatient-number extra holds a different form of the number from the one typed.
		assertEquals("300.0", recharge.getStringExtra("payMoney"));
		assertEquals("0020261201", recharge.getStringExtra("inPatientNo"));
		assertEquals("张小雨", recharge.getStringExtra("patientName"));
	}

	@Test
	public void wrongNameIsRefused() throws Exception {
		fill("李四", "ZY20261201", "300");
		Steps.waitFor(() -> "住院信息填写有误，请核实后再试。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("住院信息填写有误，请核实后再试。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void dischargedPatientShowsServerMessage() throws Exception {
		fill("张伟", "ZY20261105", "100");
		Steps.waitFor(() -> "该患者已出院，不能缴纳预交金".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该患者已出院，不能缴纳预交金", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void amountRules() {
		// These checks run synchronously on the click, so each toast is read at once with no wait.
		// A zero amount, an empty name and an empty number are each refused in turn.
		fill("张小雨", "ZY20261201", "0");
		assertEquals("输入金额错误", ShadowToast.getTextOfLatestToast());
		fill("", "ZY20261201", "10");
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
		fill("张小雨", "", "10");
		assertEquals("住院号不能为空！", ShadowToast.getTextOfLatestToast());

		EditText amount = (EditText) screen.findViewById(R.id.payment_prepaid_amount);
		// The amount field reacts as its text changes. Past the cap it toasts and is left holding
		// 2000, and digits beyond the second decimal are cut, not rounded, so 12.345 and 12.3456
		// both become 12.34.
		amount.setText("20001");
		assertEquals("支付上限20000元", ShadowToast.getTextOfLatestToast());
		assertEquals("2000", amount.getText().toString());
		amount.setText("12.345");
		assertEquals("12.34", amount.getText().toString());
		amount.setText("12.3456");
		assertEquals("12.34", amount.getText().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
