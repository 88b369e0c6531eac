/*
 * Builds SearchResultListActivity directly from an intent carrying item_type 1 and a search text,
 * with the seeded user saved. It checks that departments load and that clicking the first row adds
 * the fragment tagged "typeDialog".
 */
package com.brarevia.mobilehospital.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.common.SearchResultListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The department search results (nothing opens the screen): the departments load and a row offers the registration types. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultListTest {
	static {
		Steps.startServer();
	}

	@Test
	public void departmentsLoadAndARowOpensTheTypeDialog() throws Exception {
		// Saves the seeded user before the screen is built, so the screen's request can carry that
		// user's session.
		Steps.login(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultListActivity.class)
				.putExtra("item_type", 1).putExtra("search_text", "内科");
		SearchResultListActivity screen = Robolectric.buildActivity(SearchResultListActivity.class, intent).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.result_lv);
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertTrue(list.getAdapter().getCount() > 0);

		Steps.clickItem(list, 0);
		// Steps.clickItem idles after the click, so the fragment transaction has run and the tag
		// can be found.
		assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("typeDialog"));
	}
}
