/*
 * Checks that NewsManagerListActivity, started with no extras, loads the disease categories from
 * the local server. It must list one row per category in the seed data, with the first row showing
 * the expected name.
 */
package com.brarevia.mobilehospital.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.main.NewsManagerListActivity;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsManagerListTest {

	@BeforeClass
	public static void startServer() {
		HospitalServer.ensureStarted();
	}

	@Test
	public void opensFromItsIntentAndListsTheCategories() throws Exception {
		NewsManagerListActivity activity = Robolectric.buildActivity(NewsManagerListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// Polls inline like Steps.waitFor: up to 500 rounds of idling the main looper and sleeping
		// 10 ms, about 5 seconds in all. This is needed because the reply arrives on another
		// thread.
		for (int i = 0; i < 500 && list.getAdapter().getCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The expected count comes from the seed list itself, so adding categories to the seed
		// data does not break this check.
		int count = HospitalServer.get().data().getJSONArray("healthDiseaseCategories").size();
		assertEquals(count, list.getAdapter().getCount());
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name);
		assertEquals("呼吸系统疾病", first.getText().toString());
	}
}
