/*
 * Checks the message centre, the More screen with its FAQ and feedback form, and the announcements
 * list. When a test follows a screen into the next one, it builds the second activity from the
 * exact intent the first one started. That way, the extras are all that carries data between the
 * two. Messages and FAQ rows are read straight after setup or a looper idle. The announcements
 * load in the background and are polled with NavigationTest.waitFor. Toast checks read only the
 * latest toast, so each assertion follows the click that raised it.
 */
package com.brarevia.mobilehospital.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.announcement.AnnouncementActivity;
import com.brarevia.mobilehospital.ui.announcement.AnnouncementInfoActivity;
import com.brarevia.mobilehospital.ui.message.MessageDetailActivity;
import com.brarevia.mobilehospital.ui.message.MessageListActivity;
import com.brarevia.mobilehospital.ui.message.ReadMessageActivity;
import com.brarevia.mobilehospital.ui.more.FeedbackActivity;
import com.brarevia.mobilehospital.ui.more.LegalNoticeActivity;
import com.brarevia.mobilehospital.ui.more.MoreActivity;
import com.brarevia.mobilehospital.ui.more.NormalQuestionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The message centre, More with its FAQ and feedback, and the announcements. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndMoreTest {

	@BeforeClass
	public static void server() {
		// The message and announcement screens load their data from the hospital server, so it
		// must be running before the class's tests.
		hospitalserver.HospitalServer.ensureStarted();
	}

	@Test
	public void unreadMessageOpensItsDetailWithTitleTimeAndContent() {
		MessageListActivity centre = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		// Idling the main looper runs the pending fragment transaction, so the fragment and its
		// list view exist before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		// The unread list lives in the fragment added under the tag "baike", which is used as it
		// stands.
		ListFragment unread = (ListFragment) centre.getSupportFragmentManager().findFragmentByTag("baike");
		ListView list = unread.getListView();
		// The server holds exactly one unread message, so the list has a single row.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
		// 24-hour clock: the hour matches the current hour of day
		String hour = new java.text.SimpleDateFormat("HH").format(new java.util.Date());
		// The hour digits of the time extra sit at indexes 11 and 12, so substring(11, 13) takes
		// exactly those two characters.
		assertEquals(hour, open.getStringExtra("time").substring(11, 13));

		// The detail is built from the very intent the list started, so each of its three text
		// views must echo the matching extra.
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
		assertEquals(open.getStringExtra("title"), ((TextView) detail.findViewById(R.id.msg_order_title)).getText().toString());
		assertEquals(open.getStringExtra("time"), ((TextView) detail.findViewById(R.id.msg_order_time)).getText().toString());
		assertEquals(open.getStringExtra("content"), ((TextView) detail.findViewById(R.id.msg_order_content)).getText().toString());

		ReadMessageActivity read = Robolectric.buildActivity(ReadMessageActivity.class).setup().get();
		// ReadMessageActivity is built after the unread message was opened, and its list holds one
		// entry.
		assertEquals(1, read.getListView().getCount());
	}

	@Test
	public void moreRowsOpenTheirScreensAndGateAccountChangesOnLogin() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertTrue(((TextView) more.findViewById(R.id.version_tv)).getText().toString().startsWith("v"));
		// No login happens in this test, so changing the password is refused: a toast appears and
		// no activity starts.
		more.findViewById(R.id.layout_change_psw).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(more).getNextStartedActivity());
		// The legal notice row opens its screen without any login check.
		more.findViewById(R.id.layout_about_law).performClick();
		assertEquals(LegalNoticeActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

		more.findViewById(R.id.layout_normal_question).performClick();
		Intent faq = shadowOf(more).getNextStartedActivity();
		assertEquals(NormalQuestionActivity.class.getName(), faq.getComponent().getClassName());
		NormalQuestionActivity questions = Robolectric.buildActivity(NormalQuestionActivity.class, faq).setup().get();
		ListView list = (ListView) questions.findViewById(R.id.normal_question_list);
		// The FAQ entries are there at once after setup with no wait, five of them, and row 1
		// holds the booking question.
		assertEquals(5, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("如何预约挂号？", ((TextView) row.findViewById(R.id.question_title)).getText().toString());
	}

	@Test
	public void feedbackNeedsBothFields() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.layout_problem).performClick();
		Intent open = shadowOf(more).getNextStartedActivity();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
		// With both fields empty, the question field is checked first and its prompt is shown.
		feedback.findViewById(R.id.commit).performClick();
		assertEquals(feedback.getString(R.string.feedback_text), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.user_question)).setText("挂号页面加载慢");
		feedback.findViewById(R.id.commit).performClick();
		assertEquals(feedback.getString(R.string.contact_text), ShadowToast.getTextOfLatestToast());
		// A question without contact details gets the contact prompt, and the form stays open for
		// the user to fill it in.
		assertTrue(!feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.user_info)).setText("13912345678");
		feedback.findViewById(R.id.commit).performClick();
		assertEquals(feedback.getString(R.string.sent_successfully_text), ShadowToast.getTextOfLatestToast());
		// Once both fields are filled, the form reports success and finishes itself.
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void announcementsAreGroupedByDateNewestFirstAndOpenTheirText() throws Exception {
		AnnouncementActivity notices = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
		ListView list = (ListView) notices.findViewById(R.id.list_view);
		NavigationTest.waitFor(() -> list.getAdapter().getCount() > 0);
		// The notices are grouped into two date headers, and the newest date comes first.
		assertEquals(2, list.getAdapter().getCount());
		android.view.View first = list.getAdapter().getView(0, null, list);
		// The header joins the date and the weekday with spaces around a comma.
		assertEquals("2026-12-10   ,   星期四", ((TextView) first.findViewById(R.id.notice_title)).getText().toString());
		LinearLayout rows = (LinearLayout) first.findViewById(R.id.notice_layout);
		assertEquals(2, rows.getChildCount());
		// The first group holds two notice rows; clicking the second one must start the info
		// screen with that notice's ID.
		rows.getChildAt(1).performClick();
		Intent open = shadowOf(notices).getNextStartedActivity();
		assertEquals(AnnouncementInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("N1002", open.getStringExtra("ID"));

		AnnouncementInfoActivity detail = Robolectric.buildActivity(AnnouncementInfoActivity.class, open).setup().get();
		TextView text = (TextView) detail.findViewById(R.id.detail_text);
		// The notice body loads in the background, so the test waits for non-empty text before
		// checking the title.
		NavigationTest.waitFor(() -> text.getText().length() > 0);
		assertEquals("门诊楼电梯检修通知", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
		assertTrue(text.getText().toString().startsWith("12月12日"));
	}
}
