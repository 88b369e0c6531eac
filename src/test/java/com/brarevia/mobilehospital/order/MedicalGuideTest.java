/*
 * Checks the medical-guide hub and the schedule and information screens it leads to, against the
 * shared test server. The hub test taps every row in order against a table of expected screens,
 * then opens the workflow and notice pages to see that each has a title. Schedule tests reach
 * their rows through fragments: a weekday tab is found by the type argument of its fragment, and
 * rows are read as views built by the adapter. A helper joins a slot's name views into one comma
 * string, so a morning or afternoon slot compares as a single value.
 */
package com.brarevia.mobilehospital.order;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.ui.announcement.AnnouncementActivity;
import com.brarevia.mobilehospital.ui.expert.EmergencyWorkflowActivity;
import com.brarevia.mobilehospital.ui.expert.ExpertDetialActivity;
import com.brarevia.mobilehospital.ui.expert.ExpertIntroActivity;
import com.brarevia.mobilehospital.ui.expert.InhospitalCheckWorkflowActivity;
import com.brarevia.mobilehospital.ui.expert.InhospitalNoticeActivity;
import com.brarevia.mobilehospital.ui.expert.InhospitalWorkflowActivity;
import com.brarevia.mobilehospital.ui.expert.OutpatientCheckWorkflowActivity;
import com.brarevia.mobilehospital.ui.expert.OutpatientNoticeActivity;
import com.brarevia.mobilehospital.ui.expert.OutpatientWorkflowActivity;
import com.brarevia.mobilehospital.ui.health.HealthActivity;
import com.brarevia.mobilehospital.ui.online.MedicalGuidActivity;
import com.brarevia.mobilehospital.ui.order.OrderDetailResultActivity;
import com.brarevia.mobilehospital.ui.reservationcheck.ReservationCheckActivity;
import com.brarevia.mobilehospital.ui.reservationcheck.ReservationCheckInfoActivity;
import com.brarevia.mobilehospital.ui.visitlist.DiseaseVisitListActivity;
import com.brarevia.mobilehospital.ui.visitlist.ExpertDeptListActivity;
import com.brarevia.mobilehospital.ui.visitlist.ExpertVisitListActivity;
import com.brarevia.mobilehospital.ui.visitlist.ExpertVisitListVersion2Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The medical-guide hub and what it opens: expert week, disease schedule, expert introduction, booked exams. */
@RunWith(RobolectricTestRunner.class)
public class MedicalGuideTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Each child of the slot is cast to TextView; names are joined with commas and no spaces, and
	 * an empty slot gives an empty string.
	 */
	static String names(LinearLayout row) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			sb.append(sb.length() == 0 ? "" : ",").append(((TextView) row.getChildAt(i)).getText());
		}
		return sb.toString();
	}

	/** Opens the Monday tab of a weekday schedule and waits for its rows. */
	static ListView mondayRows(FragmentActivity schedule) throws InterruptedException {
		// After the Monday tab is clicked, the fragment whose arguments carry type 1 is Monday;
		// the last match wins, and with none the variable stays null.
		schedule.findViewById(R.id.monday).performClick();
		Fragment monday = null;
		for (Fragment f : schedule.getSupportFragmentManager().getFragments()) {
			if (f.getArguments().getInt("type") == 1) {
				monday = f;
			}
		}
		ListView rows = (ListView) monday.getView().findViewById(R.id.visit_list_view);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		return rows;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void hubRowsOpenTheirScreens() {
		MedicalGuidActivity hub = Robolectric.buildActivity(MedicalGuidActivity.class).setup().get();
		ListView rows = hub.getListView();
		// The table's order must match the hub's rows; the count check catches rows added or
		// removed.
		Class<?>[] opens = { HealthActivity.class, AnnouncementActivity.class, ExpertDeptListActivity.class,
				DiseaseVisitListActivity.class, ExpertIntroActivity.class, EmergencyWorkflowActivity.class,
				OutpatientWorkflowActivity.class, OutpatientNoticeActivity.class, OutpatientCheckWorkflowActivity.class,
				InhospitalWorkflowActivity.class, InhospitalNoticeActivity.class, InhospitalCheckWorkflowActivity.class };
		assertEquals(opens.length, rows.getAdapter().getCount());
		for (int i = 0; i < opens.length; i++) {
			// Each click's Intent is consumed by getNextStartedActivity, so the next row's check
			// sees only its own start.
			Steps.clickItem(rows, i);
			assertEquals(opens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
		// From index 5 on the table holds the workflow and notice pages, which build without
		// extras and must show a non-empty title.
		for (int i = 5; i < opens.length; i++) {
			android.app.Activity page = Robolectric.buildActivity((Class<? extends android.app.Activity>) opens[i]).setup().get();
			assertTrue(((TextView) page.findViewById(R.id.title)).getText().length() > 0);
		}
	}

	@Test
	public void expertWeekOfADepartmentSplitsMorningAndAfternoonAndShowsItsPlace() throws Exception {
		ExpertDeptListActivity depts = Robolectric.buildActivity(ExpertDeptListActivity.class).setup().get();
		GridView grid = (GridView) depts.findViewById(R.id.gv_order_dept);
		Steps.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		// Grid index 3 is the department whose week is checked below; it reaches the version 2
		// week screen through the Intent.
		Steps.clickItem(grid, 3);
		Intent toWeek = shadowOf(depts).getNextStartedActivity();
		assertEquals(ExpertVisitListVersion2Activity.class.getName(), toWeek.getComponent().getClassName());

		ExpertVisitListVersion2Activity week = Robolectric.buildActivity(ExpertVisitListVersion2Activity.class, toWeek).setup().get();
		assertEquals("眼科专家排班", ((TextView) week.findViewById(R.id.title)).getText().toString());
		assertEquals("就诊地址： 3号楼1楼门诊", ((TextView) week.findViewById(R.id.departmen_location)).getText().toString());
		// The first fragment holds the week list; it fills asynchronously, so the wait targets
		// exactly seven rows.
		Fragment page = week.getSupportFragmentManager().getFragments().get(0);
		ListView days = (ListView) page.getView().findViewById(R.id.visit_list_view);
		Steps.waitFor(() -> days.getAdapter().getCount() == 7);
		assertEquals(7, days.getAdapter().getCount());
		// Rows start tomorrow: the calendar is moved on before each row, so row 0 compares with
		// today plus one and row 6 with today plus seven.
		Calendar day = Calendar.getInstance();
		for (int i = 0; i < 7; i++) {
			day.add(Calendar.DATE, 1);
			android.view.View row = days.getAdapter().getView(i, null, days);
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), ((TextView) row.findViewById(R.id.the_day)).getText().toString());
			assertEquals("周涛", names((LinearLayout) row.findViewById(R.id.am_visit_list)));
			assertEquals("赵敏,周涛", names((LinearLayout) row.findViewById(R.id.pm_visit_list)));
		}

		// 内科's own place, not that of a ward whose name contains it
		Steps.clickItem(grid, 0);
		ExpertVisitListVersion2Activity internal = Robolectric.buildActivity(ExpertVisitListVersion2Activity.class,
				shadowOf(depts).getNextStartedActivity()).setup().get();
		assertEquals("内科专家排班", ((TextView) internal.findViewById(R.id.title)).getText().toString());
		assertEquals("就诊地址： 1号楼2楼门诊", ((TextView) internal.findViewById(R.id.departmen_location)).getText().toString());
	}

	@Test
	public void diseaseScheduleOfAWeekdayLeadsToTheExpert() throws Exception {
		DiseaseVisitListActivity diseases = Robolectric.buildActivity(DiseaseVisitListActivity.class).setup().get();
		// Monday lists 11 diseases; the first row's morning slot holds one expert whose name view
		// opens the expert detail.
		ListView rows = mondayRows(diseases);
		assertEquals(11, rows.getAdapter().getCount());
		android.view.View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("高血压", ((TextView) first.findViewById(R.id.dept_name)).getText().toString());
		LinearLayout am = (LinearLayout) first.findViewById(R.id.am_visit_list);
		assertEquals("王建国", names(am));
		am.getChildAt(0).performClick();
		Intent toExpert = shadowOf(diseases).getNextStartedActivity();
		assertEquals(ExpertDetialActivity.class.getName(), toExpert.getComponent().getClassName());
		// The expert travels as a serializable key-value pair whose value is the doctor id.
		KeyValueBean expert = (KeyValueBean) toExpert.getSerializableExtra("expert");
		assertEquals("D1001", expert.getValue());

		ExpertDetialActivity detail = Robolectric.buildActivity(ExpertDetialActivity.class, toExpert).setup().get();
		TextView intro = (TextView) detail.findViewById(R.id.expert_intro);
		// The introduction arrives from the server, so the test waits until text appears.
		Steps.waitFor(() -> intro.getText().length() > 0);
		assertTrue(intro.getText().toString().startsWith("主任医师，从事心血管内科"));
	}

	@Test
	public void expertIntroductionListsNamesAndAnUnknownExpertIsSaid() throws Exception {
		ExpertIntroActivity intro = Robolectric.buildActivity(ExpertIntroActivity.class).setup().get();
		ListView depts = (ListView) intro.findViewById(R.id.expert_of_depart_listview);
		Steps.waitFor(() -> depts.getAdapter() != null && depts.getAdapter().getCount() > 0);
		assertEquals(11, depts.getAdapter().getCount());
		// Row 3 of the department list is checked by its name label.
		android.view.View eye = depts.getAdapter().getView(3, null, depts);
		assertEquals("眼科", ((TextView) eye.findViewById(R.id.depart_name)).getText().toString());

		// An expert id the server has no data for; building the screen with it only raises a
		// toast, and the activity itself is not kept.
		KeyValueBean nobody = new KeyValueBean();
		nobody.setKey("某某");
		nobody.setValue("X9999");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertDetialActivity.class).putExtra("expert", nobody);
		Robolectric.buildActivity(ExpertDetialActivity.class, intent).setup();
		Steps.waitFor(() -> "没有该专家信息".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("没有该专家信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookedExamsOfTheCardAndTheirDetail() throws Exception {
		// The card's exam bookings need a login; the card object carries only its number.
		Steps.login(RuntimeEnvironment.getApplication());
		AccountInfo daughter = new AccountInfo();
		daughter.setCardNo("H110101000124");
		Intent picked = new Intent(RuntimeEnvironment.getApplication(), ReservationCheckActivity.class).putExtra("cardItemInfo", daughter);
		ReservationCheckActivity checks = Robolectric.buildActivity(ReservationCheckActivity.class, picked).setup().get();
		ListView list = (ListView) checks.findViewById(R.id.book_list);
		Steps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("2026-12-21", ((TextView) row.findViewById(R.id.time)).getText().toString());
		assertEquals("心电图", ((TextView) row.findViewById(R.id.name)).getText().toString());
		Steps.clickItem(list, 0);
		Intent toInfo = shadowOf(checks).getNextStartedActivity();
		assertEquals(ReservationCheckInfoActivity.class.getName(), toInfo.getComponent().getClassName());
		ReservationCheckInfoActivity info = Robolectric.buildActivity(ReservationCheckInfoActivity.class, toInfo).setup().get();
		assertEquals("1号楼2楼心电图室", ((TextView) info.findViewById(R.id.cheak_adress)).getText().toString());
	}

	@Test
	public void screensNothingStartsOpenFromTheirIntent() throws Exception {
		// The older expert list screen and the result screen are built with no extras or only a
		// FLAG, checking that they open on their own; with FLAG 0 the process section is hidden.
		ExpertVisitListActivity old = Robolectric.buildActivity(ExpertVisitListActivity.class).setup().get();
		ListView rows = mondayRows(old);
		android.view.View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("内科", ((TextView) first.findViewById(R.id.dept_name)).getText().toString());
		assertEquals("王建国,李秀英", names((LinearLayout) first.findViewById(R.id.am_visit_list)));
		assertEquals("王建国", names((LinearLayout) first.findViewById(R.id.pm_visit_list)));

		Intent result = new Intent(RuntimeEnvironment.getApplication(), OrderDetailResultActivity.class).putExtra("FLAG", 0);
		OrderDetailResultActivity done = Robolectric.buildActivity(OrderDetailResultActivity.class, result).setup().get();
		assertEquals(android.view.View.GONE, done.findViewById(R.id.ll_order_process).getVisibility());
	}
}
