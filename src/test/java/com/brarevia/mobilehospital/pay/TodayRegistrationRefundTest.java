/*
 * Checks refunds of today's registrations made with the app. open logs in, lists patient 100001's
 * card, asserts every row is an app-made registration and opens the one with the given receipt
 * stream number. confirmRefund presses the refund button and confirms; each test then checks the
 * toast and the server's payRegistrations record with the matching GH flow. Stream 0001 is
 * refunded, 0002 is refused as insurance and 0003 as already seen.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.MedicalRecordBean;
import com.brarevia.mobilehospital.ui.records.TodayRegsterRecordDetailActivity;
import com.brarevia.mobilehospital.ui.records.TodayRegsterRecordListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Today's registrations: the app-made ones of the card, and the refund with its refusals. */
@RunWith(RobolectricTestRunner.class)
public class TodayRegistrationRefundTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Holds the list screen of the latest open call; each call replaces it.
	 */
	static TodayRegsterRecordListActivity list;

	/** The list for the user's own card, then the detail of the registration with this receipt stream number. */
	static TodayRegsterRecordDetailActivity open(String stream) throws Exception {
		// Logging in on every open gives each test a session whatever the test order.
		Steps.login(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayRegsterRecordListActivity.class)
				.putExtra("cardItemInfo", ReservationRecordsTest.ownCard());
		list = Robolectric.buildActivity(TodayRegsterRecordListActivity.class, intent).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		int row = -1;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// only registrations made with the app (receipt stream "ZSSB…") are listed
			assertTrue(((MedicalRecordBean) rows.getAdapter().getItem(i)).getName().contains("ZSSB"));
			// The bean's name holds the receipt stream number, which is what callers pass in.
			if (stream.equals(((MedicalRecordBean) rows.getAdapter().getItem(i)).getName())) {
				row = i;
			}
		}
		// Fails the test when no row matched; when several match, the last is used.
		assertTrue(row >= 0);
		Steps.clickItem(rows, row);
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(TodayRegsterRecordDetailActivity.class, toDetail).setup().get();
	}

	static void confirmRefund(TodayRegsterRecordDetailActivity detail) {
		detail.findViewById(R.id.bt_cancle_order).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
		// The refusal tests read the toast right after this with no wait, so the reply must be
		// handled by the end of this idle step.
		Steps.idle();
	}

	@Test
	public void registrationIsRefundedToTheCard() throws Exception {
		TodayRegsterRecordDetailActivity detail = open("ZSSB202612130001");
		double before = Steps.patient("100001").getDoubleValue("balance");

		confirmRefund(detail);
		Steps.waitFor(() -> detail.isFinishing());

		assertEquals("退号成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertTrue(Steps.find("payRegistrations", "OUTREGISTERFLOW", "GH0001").getBooleanValue("refunded"));
		// The 20.0 fee goes back onto the patient's balance; 0.001 absorbs double rounding.
		assertEquals(before + 20.0, Steps.patient("100001").getDoubleValue("balance"), 0.001);
	}

	@Test
	public void insuranceRegistrationIsRefused() throws Exception {
		TodayRegsterRecordDetailActivity detail = open("ZSSB202612130002");
		confirmRefund(detail);
		assertEquals("医保患者不能退费", ShadowToast.getTextOfLatestToast());
		// A refused refund leaves the detail screen open.
		assertFalse(detail.isFinishing());
		assertFalse(Steps.find("payRegistrations", "OUTREGISTERFLOW", "GH0002").getBooleanValue("refunded"));
	}

	@Test
	public void seenRegistrationIsRefused() throws Exception {
		TodayRegsterRecordDetailActivity detail = open("ZSSB202612130003");
		confirmRefund(detail);
		assertEquals("已就诊不能退费", ShadowToast.getTextOfLatestToast());
		assertFalse(Steps.find("payRegistrations", "OUTREGISTERFLOW", "GH0003").getBooleanValue("refunded"));
	}
}
