/*
 * Tests the medical records screens under Robolectric against the shared server. The host screen
 * must have two tabs with their labels and target activities. The outpatient screen is searched
 * over a date range counted back from today, and a start later than the end is refused locally.
 * The inpatient screen loads on open. In both lists the evaluate button starts the evaluation
 * screen, with type 0 for a visit and 1 for a stay.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.record.RecordEntry;
import com.brarevia.mobilehospital.ui.evelation.EvaluationActivity;
import com.brarevia.mobilehospital.ui.records.InhospitalRecordActivity;
import com.brarevia.mobilehospital.ui.records.OutpatientRecordActivity;
import com.brarevia.mobilehospital.ui.records.RecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Medical records: the two tabs, outpatient visits by date range, inpatient stays, and their evaluate buttons. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordsTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Takes today's calendar date, subtracts the given number of days and formats the result as
	 * yyyy-MM-dd. So 0 gives today and 30 gives the day thirty days back.
	 */
	static String daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	@Test
	public void recordScreenHasOutpatientAndInpatientTabs() {
		Steps.login(RuntimeEnvironment.getApplication());
		RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
		TabHost tabs = records.getTabHost();
		assertEquals("就诊记录", ((TextView) records.findViewById(R.id.title)).getText().toString());
		// The tabs are found by their tags, lesson and baike, and each label is the tv_tabs_item
		// text of that tab's indicator view.
		TabHost.TabSpec outpatient = shadowOf(tabs).getSpecByTag("lesson");
		TabHost.TabSpec inpatient = shadowOf(tabs).getSpecByTag("baike");
		assertEquals("门诊记录", ((TextView) shadowOf(outpatient).getIndicatorAsView().findViewById(R.id.tv_tabs_item)).getText().toString());
		assertEquals("住院记录", ((TextView) shadowOf(inpatient).getIndicatorAsView().findViewById(R.id.tv_tabs_item)).getText().toString());
		assertEquals(OutpatientRecordActivity.class.getName(), shadowOf(outpatient).getContentAsIntent().getComponent().getClassName());
		assertEquals(InhospitalRecordActivity.class.getName(), shadowOf(inpatient).getContentAsIntent().getComponent().getClassName());
		// The outpatient tab is the one open first.
		assertEquals(0, tabs.getCurrentTab());
	}

	@Test
	public void outpatientVisitsInTheRangeNewestFirst() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		OutpatientRecordActivity visits = Robolectric.buildActivity(OutpatientRecordActivity.class).setup().get();
		((TextView) visits.findViewById(R.id.tv_startTime)).setText(daysAgo(30));
		((TextView) visits.findViewById(R.id.tv_endTime)).setText(daysAgo(0));
		// The date texts are set directly and the search takes them as its range, here the last 30
		// days up to today.
		visits.findViewById(R.id.search).performClick();
		ListView rows = (ListView) visits.findViewById(R.id.list_view);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);

		// the visit of 75 days ago is outside the range
		assertEquals(2, rows.getAdapter().getCount());
		// The rows come newest first, and the remark of each RecordEntry holds the department
		// name.
		assertEquals("内科", ((RecordEntry) rows.getAdapter().getItem(0)).remark);
		assertEquals("眼科", ((RecordEntry) rows.getAdapter().getItem(1)).remark);

		// The evaluate button exists only in the rendered row view, so the first row is built and
		// its button clicked. The Intent carries that visit's doctor name and type 0.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_evaluate).performClick();
		Intent evaluate = shadowOf(visits).getNextStartedActivity();
		assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
		assertEquals("王建国", evaluate.getStringExtra("doctorName"));
		assertEquals("0", evaluate.getStringExtra("type"));
	}

	@Test
	public void startAfterEndIsRefused() {
		Steps.login(RuntimeEnvironment.getApplication());
		OutpatientRecordActivity visits = Robolectric.buildActivity(OutpatientRecordActivity.class).setup().get();
		((TextView) visits.findViewById(R.id.tv_startTime)).setText(daysAgo(0));
		((TextView) visits.findViewById(R.id.tv_endTime)).setText(daysAgo(5));
		visits.findViewById(R.id.search).performClick();
		// The start is compared with the end before any request, so the toast is read at once and
		// the list stays empty.
		assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) visits.findViewById(R.id.list_view)).getAdapter().getCount());
	}

	@Test
	public void inpatientStaysLoadOnOpen() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		InhospitalRecordActivity stays = Robolectric.buildActivity(InhospitalRecordActivity.class).setup().get();
		ListView rows = (ListView) stays.findViewById(R.id.list_view);
		// The stays load from opening the screen alone, with no search. The first row's dept text
		// only has to contain the department name, since it may include more text.
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		assertEquals(2, rows.getAdapter().getCount());
		android.view.View first = rows.getAdapter().getView(0, null, rows);
		assertTrue(((TextView) first.findViewById(R.id.dept)).getText().toString().contains("普外科"));

		first.findViewById(R.id.btn_evaluate).performClick();
		Intent evaluate = shadowOf(stays).getNextStartedActivity();
		assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
		assertEquals("1", evaluate.getStringExtra("type"));
	}
}
