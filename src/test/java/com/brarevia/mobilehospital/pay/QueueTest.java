/*
 * Tests the queue screens under Robolectric against the shared server. The first test reads the
 * user's place from the pull-to-refresh list, refreshes, and expects the place number to drop by
 * one, so it relies on the server moving the queue between the two loads. The second test walks
 * from nurse station to area to call list, building each screen from the Intent the previous one
 * started, and ends on the reminder dialog.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.queue.DepartmentListActivity;
import com.brarevia.mobilehospital.ui.queue.QueueActivity;
import com.brarevia.mobilehospital.ui.queue.QueueDepInfoActivity;
import com.brarevia.mobilehospital.ui.queue.SubstationListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My queue with pull to refresh, and the departments' call numbers. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Builds a fresh row view with getView and returns the text of the child with the given id, so
	 * it reflects the adapter's current data rather than any row already on screen.
	 */
	static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void myPlaceMovesOnRefresh() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		QueueActivity queue = Robolectric.buildActivity(QueueActivity.class).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) queue.findViewById(R.id.lv_queue);
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals("5号", rowText(list, 0, R.id.no));
		// Only the digits of the seq text are kept by replaceAll and then parsed, so a text
		// holding 3 must hold 2 after the refresh.
		String first = rowText(list, 0, R.id.seq);

		// setRefreshing starts a refresh the way a pull does, and the wait ends once the list
		// leaves the refreshing state.
		list.setRefreshing();
		Steps.waitFor(() -> !list.isRefreshing());

		String second = rowText(list, 0, R.id.seq);
		assertEquals(Integer.parseInt(first.replaceAll("\\D", "")) - 1, Integer.parseInt(second.replaceAll("\\D", "")));
	}

	@Test
	public void departmentCallNumbers() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		QueueActivity queue = Robolectric.buildActivity(QueueActivity.class).setup().get();
		queue.findViewById(R.id.bt_query_dep_callno).performClick();
		Intent toStations = shadowOf(queue).getNextStartedActivity();
		DepartmentListActivity stations = Robolectric.buildActivity(DepartmentListActivity.class, toStations).setup().get();
		ListView stationList = (ListView) stations.findViewById(R.id.lv_department);
		Steps.waitFor(() -> stationList.getAdapter().getCount() > 0);
		assertEquals("内科护士站", rowText(stationList, 0, R.id.tv_item_department));

		// The first station opens its areas. The second area, at index 1, is the one checked and
		// then clicked.
		Steps.clickItem(stationList, 0);
		SubstationListActivity areas = Robolectric.buildActivity(SubstationListActivity.class, shadowOf(stations).getNextStartedActivity())
				.setup().get();
		ListView areaList = (ListView) areas.findViewById(R.id.lv_department);
		Steps.waitFor(() -> areaList.getAdapter().getCount() > 0);
		assertEquals(2, areaList.getAdapter().getCount());
		assertEquals("内科二诊区", rowText(areaList, 1, R.id.tv_item_department));

		Steps.clickItem(areaList, 1);
		QueueDepInfoActivity calls = Robolectric.buildActivity(QueueDepInfoActivity.class, shadowOf(areas).getNextStartedActivity())
				.setup().get();
		ListView callList = (ListView) calls.findViewById(R.id.lv_queue);
		Steps.waitFor(() -> callList.getAdapter().getCount() > 0);
		// number 1 is being called, 2 and 3 wait; names are masked
		assertEquals(3, callList.getAdapter().getCount());
		assertEquals("吴*", rowText(callList, 0, R.id.name));

		// the reminder dialog with its rate choices
		calls.findViewById(R.id.bt_call_order).performClick();
		// idle lets the pending fragment transaction run, so the reminder DialogFragment tagged
		// dialog can be found. Its spinner offers three rates.
		Steps.idle();
		android.support.v4.app.DialogFragment push = (android.support.v4.app.DialogFragment) calls.getSupportFragmentManager()
				.findFragmentByTag("dialog");
		assertEquals(3, ((android.widget.Spinner) push.getView().findViewById(R.id.sp_queue_order)).getAdapter().getCount());
	}
}
