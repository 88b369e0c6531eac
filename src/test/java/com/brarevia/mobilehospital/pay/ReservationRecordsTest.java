/*
 * Exercises the reservation record screens. Each test books a slot by posting XML straight to the
 * server's booking endpoint, opens the record list for patient 100001's card, finds the booking by
 * its flow number and acts on its detail screen. Results are checked on screen (toast, finishing,
 * result code) and in the server data read through Steps. The three tests book different numbers
 * on different days ahead, so their bookings do not collide in the shared server data.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.patient.OrderRecord;
import com.brarevia.mobilehospital.ui.records.OrderRecordDetailActivity;
import com.brarevia.mobilehospital.ui.records.OrderRecordListActivity;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Reservation records: the card's bookings, then paying one from the health card or cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class ReservationRecordsTest {

	/**
	 * Runs once before all tests; each test logs in itself because book needs the session it
	 * returns.
	 */
	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Adds days to today's date in the default time zone and formats it as yyyy-MM-dd; days 25
	 * gives the date 25 days from today, and a negative count goes back.
	 */
	static String inDays(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Books number no of doctor D1001 on a morning days ahead for the user's own card, as the booking screens do. */
	static String book(UserInfo user, int no, int days) throws Exception {
		// The slot key joins doctor, date and session 1 with "|", and the number field pairs the
		// number with its 08:00 time; the cancel test reads orderTaken under the same key.
		String body = "<?xml version='1.0' encoding='UTF-8' ?><ROOT><INCARDNO>" + user.healthCardId + "</INCARDNO><INYYFLOW>D1001|"
				+ inDays(days) + "|1</INYYFLOW><INCLINICDATE>" + inDays(days) + "</INCLINICDATE><INYYNO>" + no + "|08:00</INYYNO></ROOT>";
		// Session id and user name travel in the query string, the booking itself in the request
		// body.
		HttpURLConnection c = (HttpURLConnection) new URL(HospitalServer.ensureStarted() + "GetSaveYYInfo.do?SESSIONID=" + user.sessionId
				+ "&USERNAME=" + user.userName).openConnection();
		// Turning on output makes HttpURLConnection send the body as a POST.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the input stream sends the request and waits for the whole reply; an error
		// status makes it throw an IOException.
		String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Keeps only the OUTRESERVATEFLOW text. When the reply has no such tag the pattern does
		// not match and the whole reply comes back unchanged, still containing "<", which the
		// cancel test uses to tell success from failure.
		return reply.replaceAll(".*<OUTRESERVATEFLOW>([^<]*)<.*", "$1");
	}

	/**
	 * Builds the card extra for the record screens from the server's patient 100001.
	 */
	static AccountInfo ownCard() {
		JSONObject p = Steps.patient("100001");
		AccountInfo card = new AccountInfo();
		card.setCardNo(p.getString("healthCardId"));
		card.setPatientId(p.getString("patientId"));
		card.setMobile(p.getString("name"));
		card.setAddress(p.getString("idNumber"));
		return card;
	}

	/** The record list, then the detail screen of the booking with this flow number. */
	static OrderRecordDetailActivity openBooking(String flow) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRecordListActivity.class).putExtra("cardItemInfo", ownCard());
		OrderRecordListActivity list = Robolectric.buildActivity(OrderRecordListActivity.class, intent).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		// -1 marks not found; the loop keeps the last matching row, and the assertion fails the
		// test when the flow is absent.
		int row = -1;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (flow.equals(((OrderRecord) rows.getAdapter().getItem(i)).reservationFlow)) {
				row = i;
			}
		}
		assertTrue(row >= 0);
		Steps.clickItem(rows, row);
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderRecordDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		return Robolectric.buildActivity(OrderRecordDetailActivity.class, toDetail).setup().get();
	}

	@Test
	public void bookingIsPaidFromTheHealthCard() throws Exception {
		UserInfo user = Steps.login(RuntimeEnvironment.getApplication());
		String flow = book(user, 8, 25);
		// Read before paying so the debit can be measured.
		double before = Steps.patient("100001").getDoubleValue("balance");
		OrderRecordDetailActivity detail = openBooking(flow);

		detail.findViewById(R.id.bt_payment_confirm).performClick();
		// The wait ends on the success toast, since paying completes only after the server
		// replies.
		Steps.waitFor(() -> "挂号缴费成功".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("挂号缴费成功", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		JSONObject booking = Steps.find("reservations", "OUTRESERVATEFLOW", flow);
		// Status "1" marks the booking as paid in the server record.
		assertEquals("1", booking.getString("OUTPAYSTATUSID"));
		// The 20.0 fee leaves the patient's balance; the 0.001 delta absorbs double rounding.
		assertEquals(before - 20.0, Steps.patient("100001").getDoubleValue("balance"), 0.001);
	}

	@Test
	public void cancelledBookingGivesItsNumberBack() throws Exception {
		UserInfo user = Steps.login(RuntimeEnvironment.getApplication());
		String flow = book(user, 9, 26);
		OrderRecordDetailActivity detail = openBooking(flow);

		detail.findViewById(R.id.bt_cancle_order).performClick();
		// The latest dialog is the cancel confirmation; its own ok view, not a standard dialog
		// button, confirms.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.findViewById(R.id.ok).performClick();
		Steps.waitFor(() -> detail.isFinishing());

		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// Status "2" marks the booking as cancelled.
		assertEquals("2", Steps.find("reservations", "OUTRESERVATEFLOW", flow).getString("OUTPAYSTATUSID"));
		// The slot's taken-number list, keyed like the booking flow, must no longer hold number 9.
		assertFalse(Steps.data().getJSONObject("orderTaken").getJSONArray("D1001|" + inDays(26) + "|1").contains(9));
		// the number can be booked again
		assertFalse(book(user, 9, 26).contains("<"));
	}

	@Test
	public void virtualCardCannotPay() throws Exception {
		UserInfo user = Steps.login(RuntimeEnvironment.getApplication());
		String flow = book(user, 10, 27);
		OrderRecordDetailActivity detail = openBooking(flow);
		AccountInfo virtual = ownCard();
		// Prefixing the card number with "L" makes it a card the detail screen refuses to pay
		// from, as the toast below checks.
		virtual.setCardNo("L" + virtual.getCardNo());
		// Copies the detail's own intent so the same booking is shown, and adds the changed card
		// as the card_item_info extra.
		Intent again = new Intent(detail.getIntent()).putExtra("card_item_info", virtual);
		OrderRecordDetailActivity other = Robolectric.buildActivity(OrderRecordDetailActivity.class, again).setup().get();

		other.findViewById(R.id.bt_payment_confirm).performClick();

		assertEquals("虚拟卡不支持在线支付!", ShadowToast.getTextOfLatestToast());
		// Status stays "0", so no payment reached the server.
		assertEquals("0", Steps.find("reservations", "OUTRESERVATEFLOW", flow).getString("OUTPAYSTATUSID"));
	}
}
