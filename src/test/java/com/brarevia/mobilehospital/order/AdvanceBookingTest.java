/*
 * Walks one advance booking end to end under Robolectric against the shared test server:
 * department grid, class dialog, doctor list, number list, card choice, confirm dialog,
 * reservation, detail and health-card payment. Each screen is built by hand from the Intent the
 * previous one started, so extras flow exactly as the app passes them. The server's JSON data is
 * read directly to check the stored reservation and the patient's balance; those objects are the
 * live ones, so reads after payment see its changes. Because other tests take numbers from the
 * same doctor, the remaining count is read from the list instead of being assumed.
 */
package com.brarevia.mobilehospital.order;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.ui.order.OrderDeptListActivity;
import com.brarevia.mobilehospital.ui.order.OrderDetailActivity;
import com.brarevia.mobilehospital.ui.order.OrderInfoListActivity;
import com.brarevia.mobilehospital.ui.order.OrderNumListActivity;
import com.brarevia.mobilehospital.ui.order.OrderSelectCardActivity;
import com.brarevia.mobilehospital.ui.order.RegisterDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Advance booking: department, class, doctor of a date, number, card, reservation, then pay by health card. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceBookingTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Test
	public void bookANumberThenPayItFromTheHealthCard() throws Exception {
		// Logs in and holds the live patient record; its balance is read before booking so the
		// payment can be checked as a difference.
		Steps.login(RuntimeEnvironment.getApplication());
		JSONObject patient = Steps.patient("H110101000123");
		double before = patient.getDoubleValue("balance");

		// department grid from GetYYAllDTInfo, then the class dialog labelled from R.xml.map
		OrderDeptListActivity depts = Robolectric.buildActivity(OrderDeptListActivity.class).setup().get();
		GridView grid = (GridView) depts.findViewById(R.id.gv_order_dept);
		Steps.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		// The grid must hold 14 departments; the one at index 0 is tapped next.
		assertEquals(14, grid.getAdapter().getCount());
		assertEquals("内科", ((DeptInfo) grid.getAdapter().getItem(0)).departmentName);
		Steps.clickItem(grid, 0);
		// Tapping a department shows a DialogFragment under the tag typeDialog; its list holds two
		// classes, and index 1 leads to the doctor list with orderType zj.
		DialogFragment types = (DialogFragment) depts.getSupportFragmentManager().findFragmentByTag("typeDialog");
		ListView typeList = (ListView) types.getView().findViewById(R.id.lv_order_type);
		assertEquals(2, typeList.getAdapter().getCount());
		assertEquals("专家", ((TextView) typeList.getAdapter().getView(1, null, typeList)).getText().toString());
		Steps.clickItem(typeList, 1);
		Intent toDoctors = shadowOf(depts).getNextStartedActivity();
		assertEquals(OrderInfoListActivity.class.getName(), toDoctors.getComponent().getClassName());
		assertEquals("zj", toDoctors.getStringExtra("orderType"));

		// the experts of the first bookable date (GetYYDOInfo); pick the one with numbers left
		OrderInfoListActivity doctors = Robolectric.buildActivity(OrderInfoListActivity.class, toDoctors).setup().get();
		ListView doctorList = (ListView) doctors.findViewById(R.id.lv_order_info);
		Steps.waitFor(() -> doctorList.getAdapter().getCount() > 0);
		// Scans every row and keeps the last index whose doctor id matches; -1 means he is absent
		// on that date and fails the assert.
		int row = -1;
		for (int i = 0; i < doctorList.getAdapter().getCount(); i++) {
			if ("D1001".equals(((DoctorInfo) doctorList.getAdapter().getItem(i)).doctorId)) {
				row = i;
			}
		}
		assertTrue(row >= 0);
		DoctorInfo wang = (DoctorInfo) doctorList.getAdapter().getItem(row);
		// other tests may have taken some of his numbers already
		int left = Integer.parseInt(wang.remainCount);
		assertTrue(left > 0);
		doctorList.getAdapter().getView(row, null, doctorList).findViewById(R.id.bt_order_select).performClick();
		Intent toNumbers = shadowOf(doctors).getNextStartedActivity();
		assertEquals(OrderNumListActivity.class.getName(), toNumbers.getComponent().getClassName());

		// numbers and times split from the doctor's number string; confirm the first
		OrderNumListActivity numbers = Robolectric.buildActivity(OrderNumListActivity.class, toNumbers).setup().get();
		ListView numberList = (ListView) numbers.findViewById(R.id.lv_order_num);
		assertEquals(left, numberList.getAdapter().getCount());
		numberList.getAdapter().getView(0, null, numberList).findViewById(R.id.bt_order_confirm).performClick();
		Intent toCards = shadowOf(numbers).getNextStartedActivity();
		assertEquals(OrderSelectCardActivity.class.getName(), toCards.getComponent().getClassName());
		// INYYNO holds the chosen entry with fields joined by "|"; the first field is the number
		// the detail screen shows later with its suffix.
		String number = toCards.getStringExtra("INYYNO").split("\\|")[0];

		// own card, card check, "确认预约", reservation (GetSaveYYInfo)
		OrderSelectCardActivity cards = Robolectric.buildActivity(OrderSelectCardActivity.class, toCards).setup().get();
		ListView cardList = (ListView) cards.findViewById(R.id.lv_order_num);
		Steps.waitFor(() -> cardList.getAdapter().getCount() > 0);
		// Finds the row of the patient's own card by card number among all cards of the account.
		int own = -1;
		for (int i = 0; i < cardList.getAdapter().getCount(); i++) {
			if ("H110101000123".equals(((AccountInfo) cardList.getAdapter().getItem(i)).getCardNo())) {
				own = i;
			}
		}
		Steps.clickItem(cardList, own);
		cards.findViewById(R.id.order_select_card_sure).performClick();
		// The confirm dialog only appears after the card check, so the test waits for a dialog
		// with that title rather than taking the latest at once.
		AlertDialog confirm = Steps.waitForDialog("确认预约");
		assertEquals("确认预约", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// peek leaves the Intent in place so the following get still returns it; the wait covers
		// the reservation request finishing.
		Steps.waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
		Intent toDetail = shadowOf(cards).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		// The newest reservation is the last entry of the server's array; its pay status is "0"
		// while unpaid, and the same object is read again after payment.
		JSONArray bookings = Steps.data().getJSONArray("reservations");
		JSONObject booking = bookings.getJSONObject(bookings.size() - 1);
		assertEquals("D1001", booking.getString("OUTDOCTORID"));
		assertEquals("0", booking.getString("OUTPAYSTATUSID"));

		// the detail shows it unpaid; pay from the health card (GetPersonalInfo, GetRegisterInfo)
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
		assertEquals("未缴费", ((TextView) detail.findViewById(R.id.tv_cjbz)).getText().toString());
		assertEquals(number + "号", ((TextView) detail.findViewById(R.id.tv_order_num)).getText().toString());
		// Health-card payment changes the booking object in place: pay status becomes "1" and the
		// balance drops by 20.0, so 100.0 before gives 80.0 after, within 0.001.
		detail.findViewById(R.id.pay_type_healthcard_btn).performClick();
		Steps.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent toPaid = shadowOf(detail).getNextStartedActivity();
		assertEquals(RegisterDetailActivity.class.getName(), toPaid.getComponent().getClassName());
		assertEquals("1", booking.getString("OUTPAYSTATUSID"));
		assertEquals(before - 20.0, patient.getDoubleValue("balance"), 0.001);

		// The paid screen shows the receipt number the server stored on the booking under
		// OUTPRE_NO.
		RegisterDetailActivity paid = Robolectric.buildActivity(RegisterDetailActivity.class, toPaid).setup().get();
		assertEquals("缴费成功", ((TextView) paid.findViewById(R.id.detail_title)).getText().toString());
		assertNotNull(booking.getString("OUTPRE_NO"));
		assertEquals(booking.getString("OUTPRE_NO"), ((TextView) paid.findViewById(R.id.tv_xnfph)).getText().toString());
	}
}
