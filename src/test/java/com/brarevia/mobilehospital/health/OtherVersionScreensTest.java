/*
 * Builds screens from intents that nothing else in the app opens, and drives each one against the
 * local hospital server. Each chain builds the first activity and waits for its list to fill,
 * because the adapter loads in the background. It then clicks a row, uses next to reach the
 * activity that click started, and checks what that screen shows. One test takes the server down
 * while the first page loads, then checks that a later scroll asks for the page again.
 */
package com.brarevia.mobilehospital.health;

import static com.brarevia.mobilehospital.health.DiseaseLibraryTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.baike.BaiKeActivity;
import com.brarevia.mobilehospital.ui.health.illness.IllnessCategoryListActivity;
import com.brarevia.mobilehospital.ui.health.illness.IllnessDetailActivity;
import com.brarevia.mobilehospital.ui.health.illness.IllnessInfoListActivity;
import com.brarevia.mobilehospital.ui.intelligentguide.DiseaseDetailActivity;
import com.brarevia.mobilehospital.ui.intelligentguide.DiseaseListActivity;
import com.brarevia.mobilehospital.ui.intelligentguide.GuideBodyPartActivity;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The other versions' chains that nothing opens, started from their intents (jobs 11 and 26, BaiKeActivity). */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

	/**
	 * Every chain except the BaiKe one reads from the local server, so it is started once before
	 * any test in the class runs.
	 */
	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Test
	public void xmlDiseaseChainCategoryToPagedListToDetail() throws Exception {
		IllnessCategoryListActivity cats = Robolectric.buildActivity(IllnessCategoryListActivity.class).setup().get();
		ListView list = (ListView) cats.findViewById(R.id.list_view);
		// The list fills after a background request, so reading the count straight after setup
		// could still give zero.
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(6, list.getAdapter().getCount());
		// performItemClick passes position and id 3, the fourth category, and a null view, because
		// the listener only uses the position.
		list.performItemClick(null, 3, 3);
		IllnessInfoListActivity diseases = next(cats, IllnessInfoListActivity.class);
		ListView rows = (ListView) diseases.findViewById(R.id.list_view);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		assertEquals(4, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		// Opening the first disease row must carry its name through, so the detail title equals
		// that row's name.
		IllnessDetailActivity detail = next(diseases, IllnessDetailActivity.class);
		assertEquals("颈椎病", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		WebView care = (WebView) detail.findViewById(R.id.healthcare_text);
		// The care text reaches the WebView through loadDataWithBaseURL, and the shadow keeps that
		// last call, which stays null until the load arrives.
		Steps.waitFor(() -> shadowOf(care).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(care).getLastLoadDataWithBaseURL().data.contains("避免长时间低头"));
	}

	@Test
	public void aPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
		IllnessCategoryListActivity cats = Robolectric.buildActivity(IllnessCategoryListActivity.class).setup().get();
		ListView list = (ListView) cats.findViewById(R.id.list_view);
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		// The server is set down before the click, so the first page request of the new list fails
		// and shows a toast.
		HospitalServer.get().setDown(true);
		IllnessInfoListActivity diseases;
		try {
			list.performItemClick(null, 3, 3);
			diseases = next(cats, IllnessInfoListActivity.class);
			Steps.waitFor(() -> ShadowToast.getLatestToast() != null);
		} finally {
			HospitalServer.get().setDown(false);
		}
		ListView rows = (ListView) diseases.findViewById(R.id.list_view);
		// Calling onScroll with first, visible and total all zero stands for a scroll on the empty
		// list, and this is what must ask for the failed page again.
		diseases.onScroll(rows, 0, 0, 0);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		// The refetched page holds the same four rows that the normal path loads.
		assertEquals(4, rows.getAdapter().getCount());
	}

	@Test
	public void olderGuidePartToOrganToDiseaseToDetail() throws Exception {
		// GuideBodyPartActivity reads its title and its activity type from these extras.
		Intent part = new Intent(RuntimeEnvironment.getApplication(), GuideBodyPartActivity.class)
				.putExtra("title", "腹部").putExtra("activity_type", "06");
		GuideBodyPartActivity organs = Robolectric.buildActivity(GuideBodyPartActivity.class, part).setup().get();
		ListView list = (ListView) organs.findViewById(R.id.list_view);
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 2, 2);
		DiseaseListActivity diseases = next(organs, DiseaseListActivity.class);
		ListView rows = (ListView) diseases.findViewById(R.id.list_view);
		Steps.waitFor(() -> rows.getAdapter().getCount() > 0);
		// getView with a null convertView inflates a fresh row, so its name can be read without
		// any layout pass.
		assertEquals("胆结石", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.name)).getText().toString());
		rows.performItemClick(null, 0, 0);
		DiseaseDetailActivity detail = next(diseases, DiseaseDetailActivity.class);
		ExpandableListView groups = (ExpandableListView) detail.findViewById(R.id.lv_disease_detail);
		Steps.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
		assertEquals(8, groups.getExpandableListAdapter().getGroupCount());
		// The department sits in the only child of group index 7, the last of the eight groups,
		// and building that child loads its WebView at once.
		WebView department = (WebView) groups.getExpandableListAdapter().getChildView(7, 0, true, null, groups)
				.findViewById(R.id.webview);
		// The loaded data must be exactly the department name, with no extra markup around it.
		assertEquals("普外科", shadowOf(department).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void baikeRowOpensItsCategory() {
		BaiKeActivity baike = Robolectric.buildActivity(BaiKeActivity.class).setup().get();
		ListView list = (ListView) baike.findViewById(R.id.list_view);
		// The BaiKe rows are there right after setup, so the click needs no wait.
		list.performItemClick(null, 0, 0);
		// getNextStartedActivity hands back the intent the click recorded without launching it, so
		// only its extras are checked.
		Intent open = shadowOf(baike).getNextStartedActivity();
		assertEquals("饮食健康", open.getStringExtra("title"));
		assertEquals("02", open.getStringExtra("HealthCategoryID"));
	}
}
