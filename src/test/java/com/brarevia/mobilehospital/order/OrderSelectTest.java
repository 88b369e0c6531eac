/*
 * Drives the registration-type screen under Robolectric against the local server, which starts
 * once per class. The advance-booking tile must start the department list. The outcome of today's
 * tile depends on the device clock, so exactly one of three branches is asserted: the
 * all-department screen in the morning or afternoon window, the lunch-break toast, or the closed
 * toast.
 */
package com.brarevia.mobilehospital.order;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.order.AllDeptInfoListActivity;
import com.brarevia.mobilehospital.ui.order.OrderDeptListActivity;
import com.brarevia.mobilehospital.ui.order.OrderSelectActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Choosing the kind of registration: advance booking opens the departments; today's tile follows the time slot and the server's gate. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Test
	public void tilesOpenAdvanceBookingAndTodaysRegistrationByTheClock() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		OrderSelectActivity select = Robolectric.buildActivity(OrderSelectActivity.class).setup().get();
		select.findViewById(R.id.layout_make_appointment).performClick();
		assertEquals(OrderDeptListActivity.class.getName(),
				shadowOf(select).getNextStartedActivity().getComponent().getClassName());

		// Hour and minute are folded into one integer, so 12:45 gives 1245 and the windows below
		// compare as plain numbers: 700 to 1159 and 1230 to 1729 are open.
		int now = Integer.parseInt(new SimpleDateFormat("HHmm").format(new Date()));
		select.findViewById(R.id.layout_today_appointment).performClick();
		// In the open windows the answer arrives asynchronously, so the test polls until a started
		// activity is queued before it consumes the Intent.
		if ((now >= 700 && now < 1200) || (now >= 1230 && now < 1730)) {
			// getCanRegister.do answers "可挂号" while numbers are left in this half-day
			Steps.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
			Intent next = shadowOf(select).getNextStartedActivity();
			assertEquals(AllDeptInfoListActivity.class.getName(), next.getComponent().getClassName());
		} else if (now >= 1200 && now < 1230) {
			assertEquals("当前时间不能挂号，请于12:30之后挂号", ShadowToast.getTextOfLatestToast());
		} else {
			assertEquals("当前时间不能挂号", ShadowToast.getTextOfLatestToast());
		}
	}
}
