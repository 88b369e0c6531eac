package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.news.NewsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 22: the saved user's stop-clinic notices. */
@RunWith(RobolectricTestRunner.class)
public class StopClinicNoticeTest {

	@BeforeClass
	public static void server() {
		hospitalserver.HospitalServer.ensureStarted();
	}

	static void savedUser(String name) {
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putString("user_name", name).commit();
	}

	@Test
	public void listsTheUsersNotices() throws Exception {
		savedUser("zhangwei");
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(android.R.id.list);
		Wait.until(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("骨科王强医生停诊通知", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
		assertEquals("2026-12-12 15:00:00", ((TextView) row.findViewById(R.id.news_time)).getText().toString());
	}

	@Test
	public void aUserWithoutNoticesIsTold() throws Exception {
		savedUser("nobody");
		Robolectric.buildActivity(NewsActivity.class).setup();
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("您好，您目前暂无停诊信息", ShadowToast.getTextOfLatestToast());
	}
}
