/*
 * Checks the stop-clinic notice screen against the local server's seed data. With the seeded
 * account saved as the app's user, NewsActivity fills its list from the server's reply. With a
 * user name the server has no notices for, it shows a toast instead. Each test saves a user
 * through Steps before building the screen, because the screen reads the saved user. It then waits
 * on the main looper for the reply, which arrives on another thread.
 */
package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.host.Steps;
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
		// Runs once before both tests, so the server is up before any screen sends its request.
		Steps.startServer();
	}

	@Test
	public void listsTheUsersNotices() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(android.R.id.list);
		// The adapter starts empty and fills only after the reply is handled on the main looper,
		// so a count taken before this wait would be 0.
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("骨科王强医生停诊通知", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
		assertEquals("2026-12-12 15:00:00", ((TextView) row.findViewById(R.id.news_time)).getText().toString());
	}

	@Test
	public void aUserWithoutNoticesIsTold() throws Exception {
		UserInfo nobody = Steps.login(RuntimeEnvironment.getApplication());
		// Only the saved name changes; the session and card fields stay those of the seeded
		// account, so the request differs from the first test's just by user name.
		nobody.userName = "nobody";
		UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), nobody);
		Robolectric.buildActivity(NewsActivity.class).setup();
		Steps.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("您好，您目前暂无停诊信息", ShadowToast.getTextOfLatestToast());
	}
}
