/*
 * Tests the discharge lookup under Robolectric against the shared server. An inpatient number and
 * an id number are searched, the single stay row shows its discharge date and total, and opening
 * that row lists the bill grouped by fee type. A second test checks that the screen refuses the
 * search locally when the id number is empty.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.leavehospital.InventoryActivity;
import com.brarevia.mobilehospital.ui.leavehospital.LeaveHospitalDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Discharge list by inpatient number and id number, then the bill grouped by fee type. */
@RunWith(RobolectricTestRunner.class)
public class DischargeTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Test
	public void dischargeBillGroupedByFeeType() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		InventoryActivity inventory = Robolectric.buildActivity(InventoryActivity.class).setup().get();
		((EditText) inventory.findViewById(R.id.tv_patient_num)).setText("20261105");
		((EditText) inventory.findViewById(R.id.tv_idcard_num)).setText("110101198506154212");
		// The search is asynchronous, so the list is polled until it has rows. The row is rendered
		// with getView to read its date and its total, which is formatted with two decimals.
		inventory.findViewById(R.id.search).performClick();
		ListView stays = (ListView) inventory.findViewById(R.id.list_view);
		Steps.waitFor(() -> stays.getAdapter().getCount() > 0);
		assertEquals(1, stays.getAdapter().getCount());
		android.view.View row = stays.getAdapter().getView(0, null, stays);
		assertEquals("2026-11-12", ((TextView) row.findViewById(R.id.leave_hospital_time)).getText().toString());
		assertEquals("3479.00", ((TextView) row.findViewById(R.id.leave_hospital_fee)).getText().toString());

		// Clicking the stay starts the detail screen, and that screen is built from the started
		// Intent, so it receives the stay the list sent.
		Steps.clickItem(stays, 0);
		Intent toDetail = shadowOf(inventory).getNextStartedActivity();
		LeaveHospitalDetailActivity detail = Robolectric.buildActivity(LeaveHospitalDetailActivity.class, toDetail).setup().get();
		ListView fees = (ListView) detail.findViewById(R.id.list_view);
		Steps.waitFor(() -> fees.getAdapter().getCount() > 0);
		// 5 items in 4 fee types, each type closed by a subtotal row
		assertEquals(9, fees.getAdapter().getCount());
		assertEquals("张伟", ((TextView) detail.findViewById(R.id.tv_patient_name)).getText().toString());
	}

	@Test
	public void missingIdNumberIsRefused() {
		Steps.login(RuntimeEnvironment.getApplication());
		InventoryActivity inventory = Robolectric.buildActivity(InventoryActivity.class).setup().get();
		EditText number = (EditText) inventory.findViewById(R.id.tv_patient_num);
		// The number field drops leading spaces as its text is set. The search therefore fails
		// only on the empty id number, and that check runs before any request, so the toast is
		// read at once.
		number.setText("  20261105");
		assertEquals("20261105", number.getText().toString());
		inventory.findViewById(R.id.search).performClick();
		assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
	}
}
