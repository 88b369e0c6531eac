/*
 * Checks the health hub's FragmentTabHost, where the encyclopedia tab, tagged "baike", is current
 * on start and the lesson tab is tagged "lesson". Both tabs are ListFragments looked up by tag.
 * The encyclopedia list fills from the server with nine categories, and a click on row 1 must
 * start the article list with that category's id and title. After switching to tab 1, each of the
 * four lesson rows must start its own library activity, in a fixed order.
 */
package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.baike.HealthPediaArticleListActivity;
import com.brarevia.mobilehospital.ui.health.HealthActivity;
import com.brarevia.mobilehospital.ui.health.illness.IllnessMainUnitListActivity;
import com.brarevia.mobilehospital.ui.health.medicine.MedicineCategoryListActivity;
import com.brarevia.mobilehospital.ui.health.selftesttools.SelfTestToolsActivity;
import com.brarevia.mobilehospital.ui.lesson.examination.ExaminationListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1/2/5: the health hub with its encyclopedia and lesson tabs. */
@RunWith(RobolectricTestRunner.class)
public class HealthHubTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Test
	public void encyclopediaTabListsCategoriesAndLessonTabOpensTheLibraries() throws Exception {
		HealthActivity hub = Robolectric.buildActivity(HealthActivity.class).setup().get();
		FragmentTabHost tabs = (FragmentTabHost) hub.findViewById(android.R.id.tabhost);
		assertEquals("baike", tabs.getCurrentTabTag());

		ListFragment pedia = (ListFragment) hub.getSupportFragmentManager().findFragmentByTag("baike");
		// The fragment's adapter is null until the category response arrives, so the wait checks
		// for null before counting.
		Steps.waitFor(() -> pedia.getListAdapter() != null && pedia.getListAdapter().getCount() > 0);
		ListView list = pedia.getListView();
		assertEquals(9, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent article = shadowOf(hub).getNextStartedActivity();
		assertEquals(HealthPediaArticleListActivity.class.getName(), article.getComponent().getClassName());
		// These are the same id and title that EncyclopediaTest passes to createIntent.
		assertEquals("02", article.getStringExtra("HealthCategoryID"));
		assertEquals("饮食健康", article.getStringExtra("title"));

		tabs.setCurrentTab(1);
		// idle lets the tab switch's fragment transaction run, so the lesson fragment exists
		// before it is looked up by tag.
		Steps.idle();
		assertEquals("lesson", tabs.getCurrentTabTag());
		ListFragment lesson = (ListFragment) hub.getSupportFragmentManager().findFragmentByTag("lesson");
		ListView rows = lesson.getListView();
		// The lesson list has no wait, so its four rows must already be present once the fragment
		// is attached.
		assertEquals(4, rows.getAdapter().getCount());
		Class<?>[] opens = { IllnessMainUnitListActivity.class, MedicineCategoryListActivity.class,
				ExaminationListActivity.class, SelfTestToolsActivity.class };
		// Each click records one intent, and getNextStartedActivity removes it. So row i is
		// compared against opens[i] only.
		for (int i = 0; i < 4; i++) {
			rows.performItemClick(null, i, i);
			Intent next = shadowOf(hub).getNextStartedActivity();
			assertEquals(opens[i].getName(), next.getComponent().getClassName());
		}
	}
}
