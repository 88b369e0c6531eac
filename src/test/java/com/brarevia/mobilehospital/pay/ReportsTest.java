/*
 * Drives the report screens through Robolectric against the server Steps starts, checking what
 * each list and detail screen shows. Most tests open a list with fromHub, press its search button,
 * wait for rows, click one and build the detail activity from the intent the list started. They
 * then read its text views with text. The by-code test also drives the scan screen, feeding it a
 * result through CaptureActivity's static scannedCode field.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.Visit;
import com.brarevia.mobilehospital.qrcodegenerator.decode.CaptureActivity;
import com.brarevia.mobilehospital.ui.check.CardiogramCheckUI;
import com.brarevia.mobilehospital.ui.check.CardiogramDetailUI;
import com.brarevia.mobilehospital.ui.check.CheckActivity;
import com.brarevia.mobilehospital.ui.check.CheckMainActivity;
import com.brarevia.mobilehospital.ui.check.LabDetailActivity;
import com.brarevia.mobilehospital.ui.check.LabQureyListActivity;
import com.brarevia.mobilehospital.ui.check.ShowGetCodeActivity;
import com.brarevia.mobilehospital.ui.check.UltrasonicWaveCheckUI;
import com.brarevia.mobilehospital.ui.check.UltrasonicWaveDetailUI;
import com.brarevia.mobilehospital.ui.check.XRayCheckUI;
import com.brarevia.mobilehospital.ui.check.XRayDetailUI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The report hub and each kind of report: lab, ultrasound/ECG/endoscopy, imaging, ECG, and by code or scan. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	/**
	 * JUnit runs this once before any test in the class, so the server is up before the first
	 * login.
	 */
	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Runs before every test, so each one starts logged in, whatever an earlier test did to the
	 * session.
	 */
	@Before
	public void login() {
		Steps.login(RuntimeEnvironment.getApplication());
	}

	/** Clicks an entry of the hub and returns the screen it starts, set up. */
	static <T extends Activity> T fromHub(int entry, Class<T> screen) {
		// setup() takes the hub through create, start and resume, so its views exist and can be
		// clicked.
		CheckMainActivity hub = Robolectric.buildActivity(CheckMainActivity.class).setup().get();
		hub.findViewById(entry).performClick();
		// The click only records the intent; the shadow hands it back so the test can check its
		// target and build that screen itself. If the click started nothing, next is null and the
		// next line fails.
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building from the recorded intent keeps any extras the hub put on it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static String text(Activity a, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if the
		// screen has no such view.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void labReportsNewestFirstThenDetailWithMarks() throws Exception {
		LabQureyListActivity list = fromHub(R.id.check_main_lab, LabQureyListActivity.class);
		list.findViewById(R.id.search).performClick();
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		// Rows appear only after the search reply is handled, so counting before this wait would
		// see an empty adapter.
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		// the report of 60 days ago is outside the default month
		assertEquals(2, rows.getAdapter().getCount());
		// Adapter index is display order, so these two checks pin which report comes first.
		assertEquals("血常规", ((Visit) rows.getAdapter().getItem(0)).id);
		assertEquals("肝功能", ((Visit) rows.getAdapter().getItem(1)).id);

		Steps.clickItem(rows, 0);
		LabDetailActivity detail = Robolectric.buildActivity(LabDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		ListView items = (ListView) detail.findViewById(R.id.list_view);
		Steps.waitFor(() -> items.getAdapter().getCount() > 0);
		assertEquals(3, items.getAdapter().getCount());
		assertEquals("血常规", text(detail, R.id.name));
		assertEquals("全血", text(detail, R.id.type));
		// getView with a null convertView inflates a fresh row per position, so each row can be
		// inspected without a layout pass of the ListView.
		TextView high = (TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.item_detail);
		TextView normal = (TextView) items.getAdapter().getView(1, null, items).findViewById(R.id.item_detail);
		TextView low = (TextView) items.getAdapter().getView(2, null, items).findViewById(R.id.item_detail);
		// getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
		// the marker drawn after the value; the shadow reports the drawable resource it came from.
		assertEquals(R.drawable.height, shadowOf(high.getCompoundDrawables()[2]).getCreatedFromResId());
		// A value in range carries no right-hand marker at all.
		assertNull(normal.getCompoundDrawables()[2]);
		assertEquals(R.drawable.lower, shadowOf(low.getCompoundDrawables()[2]).getCreatedFromResId());
	}

	@Test
	public void ultrasoundEcgEndoscopyTabsThenDetail() throws Exception {
		UltrasonicWaveCheckUI tabs = fromHub(R.id.check_main_ultrasonic, UltrasonicWaveCheckUI.class);
		// The tab's fragment is found by the tag it was added with; its search button and list
		// live in the fragment's view, not the activity's.
		Fragment ultrasound = tabs.getSupportFragmentManager().findFragmentByTag("chaosheng");
		ultrasound.getView().findViewById(R.id.search).performClick();
		ListView rows = (ListView) ultrasound.getView().findViewById(R.id.chaosheng_checklist);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		assertEquals(1, rows.getAdapter().getCount());

		Steps.clickItem(rows, 0);
		// A fragment starts activities through its host, so the started intent is read from the
		// tab activity.
		UltrasonicWaveDetailUI detail = Robolectric.buildActivity(UltrasonicWaveDetailUI.class, shadowOf(tabs).getNextStartedActivity())
				.setup().get();
		Steps.waitFor(() -> text(detail, R.id.ult_detail_check_item).length() > 0);
		assertEquals("腹部彩超(肝胆胰脾)", text(detail, R.id.ult_detail_check_item));
		assertEquals("肝胆胰脾未见明显异常。", text(detail, R.id.ult_detail_check_result));
		// Only the time is compared, so the check does not depend on the report's day.
		assertTrue(text(detail, R.id.ult_detail_check_date).endsWith("10:00:00"));
	}

	@Test
	public void imagingListThenDetail() throws Exception {
		XRayCheckUI list = fromHub(R.id.check_main_xray, XRayCheckUI.class);
		list.findViewById(R.id.search).performClick();
		ListView rows = (ListView) list.findViewById(R.id.xray_departlist);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		assertEquals(1, rows.getAdapter().getCount());

		Steps.clickItem(rows, 0);
		XRayDetailUI detail = Robolectric.buildActivity(XRayDetailUI.class, shadowOf(list).getNextStartedActivity()).setup().get();
		Steps.waitFor(() -> text(detail, R.id.xray_detail_diagnose).length() > 0);
		assertEquals("右肺下叶小结节，建议随访。", text(detail, R.id.xray_detail_diagnose));
	}

	@Test
	public void emptyRangeShowsNoData() throws Exception {
		XRayCheckUI list = Robolectric.buildActivity(XRayCheckUI.class).setup().get();
		((TextView) list.findViewById(R.id.tv_startTime)).setText("2020-01-01");
		((TextView) list.findViewById(R.id.tv_endTime)).setText("2020-01-31");
		list.findViewById(R.id.search).performClick();
		// The wait ends once the latest dialog is no longer the loading dialog, that is, once
		// another dialog has been shown after it.
		Steps.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals(0, ((ListView) list.findViewById(R.id.xray_departlist)).getAdapter().getCount());
		// With an empty range the list stays empty and the message dialog carries the no-data
		// text.
		assertEquals("暂无数据", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void cardiogramListThenDetail() throws Exception {
		CardiogramCheckUI list = Robolectric.buildActivity(CardiogramCheckUI.class).setup().get();
		list.findViewById(R.id.search).performClick();
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		assertEquals(1, rows.getAdapter().getCount());

		Steps.clickItem(rows, 0);
		CardiogramDetailUI detail = Robolectric.buildActivity(CardiogramDetailUI.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		Steps.waitFor(() -> text(detail, R.id.ecg_detail_impression).length() > 0);
		assertEquals("正常心电图", text(detail, R.id.ecg_detail_impression));
		assertEquals("心血管内科", text(detail, R.id.ecg_detail_dept));
	}

	@Test
	public void reportByCodeHelpAndScan() throws Exception {
		CheckActivity byCode = fromHub(R.id.check_main_code, CheckActivity.class);
		// Submitting with the code field empty is refused with a toast.
		byCode.findViewById(R.id.submit).performClick();
		assertEquals("请输入查询码", ShadowToast.getTextOfLatestToast());

		// the help page says where the code is found
		byCode.findViewById(R.id.text_code).performClick();
		ShowGetCodeActivity help = Robolectric.buildActivity(ShowGetCodeActivity.class,
				shadowOf(byCode).getNextStartedActivity()).setup().get();
		// android.R.id.content holds the activity's layout; its first child is the page root, and
		// child 1 of that is expected to be the help text.
		ViewGroup page = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(help.getString(R.string.get_code_text), ((TextView) page.getChildAt(1)).getText().toString());

		// nothing in front of the camera: no code comes back
		byCode.findViewById(R.id.scan).performClick();
		Intent scan = shadowOf(byCode).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		// No scannedCode is set yet, so the scan screen ends with RESULT_CANCELED.
		CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());

		// Setting the static field makes the next CaptureActivity return this code as if it had
		// been scanned.
		CaptureActivity.scannedCode = "S20261124";
		camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// receiveResult calls byCode's onActivityResult with the camera's result, which fills the
		// code field and starts the report screen.
		shadowOf(byCode).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		assertEquals("S20261124", ((EditText) byCode.findViewById(R.id.et_case_code)).getText().toString());
		Intent toReport = shadowOf(byCode).getNextStartedActivity();
		LabDetailActivity report = Robolectric.buildActivity(LabDetailActivity.class, toReport).setup().get();
		ListView items = (ListView) report.findViewById(R.id.list_view);
		Steps.waitFor(() -> items.getAdapter().getCount() > 0);
		// The report opened by this code carries the same name as the second row in the lab list
		// test.
		assertEquals("肝功能", text(report, R.id.name));
	}
}
