/*
 * Walks the same-day registration flow one screen at a time under Robolectric against the shared
 * server's data, building each next activity from the Intent the previous screen started.
 * payDialogFor carries a department, class label, doctor id and card up to the confirm-to-pay
 * dialog and presses its positive button. The first test then expects a paid registration: the
 * balance is lowered by 20, the registrations array gains a new last entry, and the detail screen
 * shows that entry. The second expects a short balance to leave the balance and the registration
 * count unchanged and to start no screen.
 */
package com.brarevia.mobilehospital.order;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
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
import com.brarevia.mobilehospital.bean.patient.PatientInfo;
import com.brarevia.mobilehospital.bean.patient.ProfileBean;
import com.brarevia.mobilehospital.ui.order.AllDeptInfoListActivity;
import com.brarevia.mobilehospital.ui.order.TodayOrderDetailActivity;
import com.brarevia.mobilehospital.ui.order.TodayOrderInfoListActivity;
import com.brarevia.mobilehospital.ui.order.TodayOrderSelectCardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Today's registration: department, class, today's session, card, then register and pay in one call. */
@RunWith(RobolectricTestRunner.class)
public class TodayRegistrationTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/** From the department grid to the card screen of one of today's sessions, then "是否缴费挂号" with the card. */
	static TodayOrderSelectCardActivity payDialogFor(String dept, String classLabel, String expertId, String card) throws Exception {
		// Each step below finds its target by content rather than by position, so the department,
		// class label, doctor id and card passed in must all exist in the server's data.
		Steps.login(RuntimeEnvironment.getApplication());
		AllDeptInfoListActivity depts = Robolectric.buildActivity(AllDeptInfoListActivity.class).setup().get();
		GridView grid = (GridView) depts.findViewById(R.id.gv_order_dept);
		// The grid fills asynchronously. The count of 15 pins the size of the server's department
		// list, so adding or removing a department in the data breaks this assertion.
		Steps.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		assertEquals(15, grid.getAdapter().getCount());
		int d = 0;
		// A department is found by comparing getSex() of each PatientInfo item with dept, scanning
		// from the first cell.
		while (!dept.equals(((PatientInfo) grid.getAdapter().getItem(d)).getSex())) {
			d++;
		}
		Steps.clickItem(grid, d);
		// Clicking a department shows a DialogFragment tagged typeDialog whose list holds the
		// registration classes. Each label is read by rendering that row's view, because the
		// adapter items are not cast here.
		DialogFragment types = (DialogFragment) depts.getSupportFragmentManager().findFragmentByTag("typeDialog");
		ListView typeList = (ListView) types.getView().findViewById(R.id.lv_order_type);
		int t = 0;
		while (!classLabel.equals(((TextView) typeList.getAdapter().getView(t, null, typeList)).getText().toString())) {
			t++;
		}
		Steps.clickItem(typeList, t);
		// The class choice starts today's session list, and this same Intent is used to build that
		// screen, so the session list receives exactly what the grid screen sent.
		Intent toToday = shadowOf(depts).getNextStartedActivity();
		assertEquals(TodayOrderInfoListActivity.class.getName(), toToday.getComponent().getClassName());

		TodayOrderInfoListActivity today = Robolectric.buildActivity(TodayOrderInfoListActivity.class, toToday).setup().get();
		ListView sessions = (ListView) today.findViewById(R.id.lv_order_info);
		Steps.waitFor(() -> sessions.getAdapter().getCount() > 0);
		// The scan keeps the last row whose getMarital() equals expertId, or -1 if there is none.
		// The row's select button exists only inside the rendered row view, so that view is built
		// with getView and the button is clicked directly.
		int row = -1;
		for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
			if (expertId.equals(((ProfileBean) sessions.getAdapter().getItem(i)).getMarital())) {
				row = i;
			}
		}
		assertTrue(row >= 0);
		sessions.getAdapter().getView(row, null, sessions).findViewById(R.id.bt_order_select).performClick();
		Intent toCards = shadowOf(today).getNextStartedActivity();
		assertEquals(TodayOrderSelectCardActivity.class.getName(), toCards.getComponent().getClassName());

		TodayOrderSelectCardActivity cards = Robolectric.buildActivity(TodayOrderSelectCardActivity.class, toCards).setup().get();
		ListView cardList = (ListView) cards.findViewById(R.id.lv_order_num);
		// The wait needs more than one card row, so at least two cards must load before the wanted
		// one is picked by its card number.
		Steps.waitFor(() -> cardList.getAdapter().getCount() > 1);
		int c = 0;
		while (!card.equals(((AccountInfo) cardList.getAdapter().getItem(c)).getCardNo())) {
			c++;
		}
		Steps.clickItem(cardList, c);
		cards.findViewById(R.id.order_select_card_sure).performClick();
		// Confirming the card raises the pay dialog. waitForDialog returns it by its title, and
		// the positive button sends the combined register-and-pay request.
		AlertDialog pay = Steps.waitForDialog("是否缴费挂号");
		assertEquals("是否缴费挂号", shadowOf(pay).getTitle().toString());
		pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Steps.waitFor(() -> true);
		return cards;
	}

	@Test
	public void registerAndPayTodayFromTheHealthCard() throws Exception {
		// The same patient object is read again after the flow, so the check relies on it being
		// the live record that the server updates. An expert session here costs 20.
		JSONObject patient = Steps.patient("H110101000123");
		double before = patient.getDoubleValue("balance");
		TodayOrderSelectCardActivity cards = payDialogFor("内科", "专家", "D1001", "H110101000123");
		Steps.waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
		Intent toDetail = shadowOf(cards).getNextStartedActivity();
		assertEquals(TodayOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		assertEquals(before - 20.0, patient.getDoubleValue("balance"), 0.001);
		JSONArray regs = Steps.data().getJSONArray("registrations");
		// The newest registration is the last element of the array. Its OUTORDERNO, followed by
		// the number suffix, and its OUTPRE_NO must appear on the detail screen.
		JSONObject reg = regs.getJSONObject(regs.size() - 1);
		assertEquals("D1001", reg.getString("OUTDOCTORID"));

		TodayOrderDetailActivity detail = Robolectric.buildActivity(TodayOrderDetailActivity.class, toDetail).setup().get();
		assertEquals("已缴费", ((TextView) detail.findViewById(R.id.tv_cjbz)).getText().toString());
		assertEquals(reg.getString("OUTORDERNO") + "号", ((TextView) detail.findViewById(R.id.tv_order_num)).getText().toString());
		assertEquals(reg.getString("OUTPRE_NO"), ((TextView) detail.findViewById(R.id.tv_xnfph)).getText().toString());
		assertEquals("内科", ((TextView) detail.findViewById(R.id.tv_order_dept)).getText().toString());
	}

	@Test
	public void aShortBalanceOffersARechargeAndRegistersNothing() throws Exception {
		JSONObject patient = Steps.patient("H110101000124");
		double before = patient.getDoubleValue("balance");
		// The registrations array may be absent before any registration exists, so a missing array
		// counts as zero both before and after the flow.
		int regs = Steps.data().getJSONArray("registrations") == null ? 0 : Steps.data().getJSONArray("registrations").size();
		TodayOrderSelectCardActivity cards = payDialogFor("眼科", "专家", "D1006", "H110101000124");
		// On a short balance the flow ends with a toast and a recharge-offer dialog. The unchanged
		// balance, the unchanged count and the absence of any started screen together show that
		// nothing was charged or recorded.
		assertEquals("健康卡余额不足", ShadowToast.getTextOfLatestToast());
		AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("余额不足", shadowOf(recharge).getTitle().toString());
		assertEquals(before, patient.getDoubleValue("balance"), 0.001);
		assertEquals(regs, Steps.data().getJSONArray("registrations") == null ? 0 : Steps.data().getJSONArray("registrations").size());
		assertEquals(null, shadowOf(cards).peekNextStartedActivity());
	}
}
