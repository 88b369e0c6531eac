/*
 * Checks the rules of advance booking one screen at a time: which doctors' select buttons act, how
 * far the date arrows move, how the calendar picks a day and hands it back, and how a doctor's
 * number string becomes sorted rows. Helpers build a doctor list for a department id and booking
 * class, tap a doctor's button only when it is clickable, and find a calendar day cell by
 * reflection on the times-square cell tags. Dates are computed from the current clock, so the
 * expected dates move with the day the tests run.
 */
package com.brarevia.mobilehospital.order;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.ui.order.OrderInfoListActivity;
import com.brarevia.mobilehospital.ui.order.OrderNumListActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The rules of advance booking: full and stopped doctors, the date window, the calendar, the number string. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * The department carries only its id; with orderType (pt or zj in these tests) the list loads
	 * that department's doctors, and the helper returns once rows arrive.
	 */
	static OrderInfoListActivity doctorsOf(String deptId, String orderType) throws Exception {
		DeptInfo dept = new DeptInfo();
		dept.departmentId = deptId;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoListActivity.class)
				.putExtra("orderType", orderType).putExtra("deptInfo", dept);
		OrderInfoListActivity doctors = Robolectric.buildActivity(OrderInfoListActivity.class, intent).setup().get();
		ListView list = (ListView) doctors.findViewById(R.id.lv_order_info);
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		return doctors;
	}

	/**
	 * Returns the row's button label and clicks it only when it is clickable, so a full or stopped
	 * doctor starts nothing; null when no row has the id.
	 */
	static String buttonOf(OrderInfoListActivity doctors, String doctorId) {
		ListView list = (ListView) doctors.findViewById(R.id.lv_order_info);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (doctorId.equals(((DoctorInfo) list.getAdapter().getItem(i)).doctorId)) {
				Button b = (Button) list.getAdapter().getView(i, null, list).findViewById(R.id.bt_order_select);
				if (b.isClickable()) {
					b.performClick();
				}
				return b.getText().toString();
			}
		}
		return null;
	}

	/** Taps the cell of a day in the calendar, as a finger does; false when no month shows it. */
	static boolean tapDay(CalendarPickerView picker, String date) throws Exception {
		// Each adapter item is one month's view, and the search stops at the first month showing
		// the date as a current-month day.
		for (int m = 0; m < picker.getAdapter().getCount(); m++) {
			View cell = findCell(picker.getAdapter().getView(m, null, picker), date);
			if (cell != null) {
				cell.performClick();
				return true;
			}
		}
		return false;
	}

	/** The cell whose day (times-square's package-private MonthCellDescriptor tag) is the date in its own month. */
	static View findCell(View view, String date) throws Exception {
		// Cells of neighbouring months carry the same tag type, so isCurrentMonth rules them out;
		// getDate's value is formatted as yyyy-MM-dd to compare with the string.
		Object cell = view.getTag();
		if (cell != null && cell.getClass().getSimpleName().equals("MonthCellDescriptor")) {
			java.lang.reflect.Method day = cell.getClass().getDeclaredMethod("getDate");
			java.lang.reflect.Method current = cell.getClass().getDeclaredMethod("isCurrentMonth");
			day.setAccessible(true);
			current.setAccessible(true);
			return (Boolean) current.invoke(cell) && date.equals(new SimpleDateFormat("yyyy-MM-dd").format(day.invoke(cell))) ? view : null;
		}
		// Depth-first over the view tree, returning the first matching cell.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findCell(((ViewGroup) view).getChildAt(i), date);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String day(int plus) {
		// Today plus the given days as yyyy-MM-dd in the default time zone, so plus 3 on the 1st
		// of a month gives the 4th.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, plus);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	@Test
	public void fullAndStoppedDoctorsCannotBeChosen() throws Exception {
		// In department 1004 one expert is full and one is open: the full one's label shows and
		// nothing starts, while the open one leads to the number list.
		OrderInfoListActivity eye = doctorsOf("1004", "zj");
		assertEquals("号已约满", buttonOf(eye, "D1005"));
		assertNull(shadowOf(eye).getNextStartedActivity());
		assertEquals("选择", buttonOf(eye, "D1006"));
		assertEquals(OrderNumListActivity.class.getName(), shadowOf(eye).getNextStartedActivity().getComponent().getClassName());
		// In department 1002 the stopped doctor's button also starts nothing.
		OrderInfoListActivity surgery = doctorsOf("1002", "zj");
		assertEquals("停诊", buttonOf(surgery, "D1003"));
		assertNull(shadowOf(surgery).getNextStartedActivity());
	}

	@Test
	public void datesStayWithinTheBookingWindowAndTheCalendarPicksOne() throws Exception {
		OrderInfoListActivity doctors = doctorsOf("1001", "pt");
		TextView date = (TextView) doctors.findViewById(R.id.tv_order_date);
		// reset clears earlier toasts, so the check sees only the refusal from going back past the
		// first bookable date.
		ShadowToast.reset();
		doctors.findViewById(R.id.iv_prev).performClick();
		assertEquals("该日期不能预约", ShadowToast.getTextOfLatestToast());
		int presses = 0;
		ShadowToast.reset();
		// Presses next until a refusal toast appears, with 40 as a cap; the count includes the
		// refused press, and the label must end on today plus 28 days.
		while (ShadowToast.getTextOfLatestToast() == null && presses < 40) {
			doctors.findViewById(R.id.iv_next).performClick();
			presses++;
			Steps.waitFor(() -> true);
		}
		assertTrue(presses + " " + ShadowToast.getTextOfLatestToast(), presses <= 29);
		assertTrue(date.getText().toString(), date.getText().toString().startsWith(day(28)));

		// the date label opens the calendar limited to the bookable days; it returns the picked day
		date.performClick();
		Intent toCalendar = shadowOf(doctors).getNextStartedActivity();
		assertEquals(CalendayActivity.class.getName(), toCalendar.getComponent().getClassName());
		assertEquals(1, toCalendar.getIntExtra("type", 0));
		CalendayActivity calendar = Robolectric.buildActivity(CalendayActivity.class, toCalendar).setup().get();
		CalendarPickerView picker = (CalendarPickerView) calendar.findViewById(R.id.calendar_view);
		// Today plus 29 lies outside the window, so tapping it leaves the calendar open; today
		// plus 3 lies inside and closes it with RESULT_OK and the date extra.
		assertTrue(tapDay(picker, day(29)));
		assertFalse(calendar.isFinishing());
		assertTrue(tapDay(picker, day(3)));
		assertTrue(calendar.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
		Intent picked = shadowOf(calendar).getResultIntent();
		assertEquals(day(3), picked.getStringExtra("date"));
		// The result is handed back to the list by hand, since the calendar was built separately
		// and not started from it.
		shadowOf(doctors).receiveResult(toCalendar, Activity.RESULT_OK, picked);
		Steps.waitFor(() -> true);
		assertTrue(date.getText().toString().startsWith(day(3)));
	}

	@Test
	public void numbersAreSplitSortedAndNeedALogin() throws Exception {
		UserSession.clearCredentials(RuntimeEnvironment.getApplication());
		DoctorInfo doctor = new DoctorInfo();
		// Entries are split on ";" and fields on "|"; numbers 12, 3 and 7 are sorted numerically
		// to 3, 7, 12 (a string sort would put 12 first), and an entry may carry a third field.
		doctor.appointNo = "12|09:50;3|08:20|A03;7|09:00";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderNumListActivity.class)
				.putExtra("doctor_info", doctor).putExtra("date", day(2));
		OrderNumListActivity numbers = Robolectric.buildActivity(OrderNumListActivity.class, intent).setup().get();
		ListView list = (ListView) numbers.findViewById(R.id.lv_order_num);
		assertEquals(3, list.getAdapter().getCount());
		String[] nos = new String[3];
		for (int i = 0; i < 3; i++) {
			nos[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_order_num)).getText().toString();
		}
		assertEquals("3,7,12", String.join(",", nos));
		// The button's tag is the whole raw entry, with its time shown separately in the row.
		Button first = (Button) list.getAdapter().getView(0, null, list).findViewById(R.id.bt_order_confirm);
		assertEquals("08:20", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_order_time)).getText().toString());
		assertEquals("3|08:20|A03", first.getTag());
		// Credentials were cleared before the screen was built, so confirming shows the
		// log-in-first toast and starts the login screen instead of the card choice.
		first.performClick();
		assertEquals("请先登录再预约", ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), shadowOf(numbers).getNextStartedActivity().getComponent().getClassName());
	}
}
