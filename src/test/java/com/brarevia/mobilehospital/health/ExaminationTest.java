/*
 * Opens the examination list, waits for its eight names from the server, and clicks the sixth one.
 * It then builds the detail screen from the recorded intent and checks that its title matches and
 * that its WebView receives that examination's notes.
 */
package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.lesson.examination.ExaminationDetailActivity;
import com.brarevia.mobilehospital.ui.lesson.examination.ExaminationListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16/17: examination names, then the notes of one. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Test
	public void listShowsNamesAndOpensTheNotes() throws Exception {
		ExaminationListActivity exams = Robolectric.buildActivity(ExaminationListActivity.class).setup().get();
		// The title is fixed at creation, so it is checked before any data arrives.
		assertEquals("检查须知", ((TextView) exams.findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) exams.findViewById(R.id.list_view);
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(8, list.getAdapter().getCount());
		// 胃镜 is at index 5, the same position that is clicked next.
		assertEquals("胃镜", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.name)).getText().toString());
		list.performItemClick(null, 5, 5);
		Intent open = shadowOf(exams).getNextStartedActivity();
		// The detail screen is built from the intent the list started, so the title and notes
		// depend only on what the list put into it.
		ExaminationDetailActivity detail = Robolectric.buildActivity(ExaminationDetailActivity.class, open).setup().get();
		assertEquals("胃镜", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		WebView notes = (WebView) detail.findViewById(R.id.examination_detail);
		Steps.waitFor(() -> shadowOf(notes).getLastLoadDataWithBaseURL() != null);
		// The notes arrive asynchronously through loadDataWithBaseURL, hence the wait just before
		// this check.
		assertTrue(shadowOf(notes).getLastLoadDataWithBaseURL().data.contains("禁食6～8小时"));
	}
}
