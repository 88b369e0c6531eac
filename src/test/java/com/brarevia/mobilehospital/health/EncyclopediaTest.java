/*
 * Checks paged loading of one encyclopedia category and opening an article from it. The list
 * screen is started through createIntent with the category title and id "02", and the first page
 * fills to 20 rows. Selecting the last row loads page 2, which brings the count to 23. Selecting
 * the new last row must load nothing more. The first row then opens the detail screen, whose
 * WebView must show the article text.
 */
package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.baike.HealthPediaArticleDetailActivity;
import com.brarevia.mobilehospital.ui.baike.HealthPediaArticleListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3/4: article list of one category, 20 a page with more on scroll, then the article. */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Test
	public void listPagesOnScrollUntilTheLastPageThenOpensTheArticle() throws Exception {
		Intent start = HealthPediaArticleListActivity.createIntent(RuntimeEnvironment.getApplication(), "饮食健康", "02");
		HealthPediaArticleListActivity list = Robolectric.buildActivity(HealthPediaArticleListActivity.class, start)
				.setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		// The first page is exactly 20 rows, so the wait ends only on a full page.
		Steps.waitFor(() -> rows.getAdapter().getCount() == 20);
		assertEquals(20, rows.getAdapter().getCount());
		assertEquals("饮食健康", ((TextView) list.findViewById(R.id.title)).getText().toString());

		// Selecting the last loaded row (index 19) is what triggers the next-page request.
		rows.setSelection(19);
		// 23 = 20 from page 1 plus 3 from page 2.
		Steps.waitFor(() -> rows.getAdapter().getCount() == 23);
		assertEquals(23, rows.getAdapter().getCount());
		// page 2 of 2 was the last: scrolling again asks for nothing more
		rows.setSelection(22);
		// The sleep gives any extra request time to come back, and idle then runs its callback. An
		// unchanged count of 23 therefore shows no third page was asked for.
		Thread.sleep(300);
		Steps.idle();
		assertEquals(23, rows.getAdapter().getCount());

		rows.performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(HealthPediaArticleDetailActivity.class.getName(), open.getComponent().getClassName());
		// The title extra carries the first row's article title, which the detail screen uses.
		assertEquals("早餐吃什么最营养", open.getStringExtra("title"));
		HealthPediaArticleDetailActivity detail = Robolectric.buildActivity(HealthPediaArticleDetailActivity.class, open)
				.setup().get();
		android.webkit.WebView web = (android.webkit.WebView) detail.findViewById(R.id.webview);
		Steps.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("合理膳食"));
	}
}
