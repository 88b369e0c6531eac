/*
 * Drives the survey and visit-evaluation screens under Robolectric against a local hospital server
 * that is started once per class. A saved login session is put in place before each test. Small
 * static helpers find a screen's list, tap an option through its adapter-built row, and follow the
 * next started Activity by building it from the captured Intent after draining the main looper.
 * Each test walks a flow screen by screen, submits, then opens the results screen and checks
 * per-option counts that also include answers already held in the server's shared data. The
 * empty-list test edits the server's live survey array and restores it in a finally block.
 */
package com.brarevia.mobilehospital.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.evelation.EvaluationActivity;
import com.brarevia.mobilehospital.ui.evelation.WriteEvaluationActivity;
import com.brarevia.mobilehospital.ui.survey.QuestionActivity;
import com.brarevia.mobilehospital.ui.survey.QuestionAnalysisActivity;
import com.brarevia.mobilehospital.ui.survey.UserSurveyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Satisfaction surveys (list, one question a screen, results) and visit evaluations. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

	/**
	 * Runs once before any test of the class, so every test talks to the same server and sees the
	 * data earlier tests changed.
	 */
	@BeforeClass
	public static void server() {
		hospitalserver.HospitalServer.ensureStarted();
	}

	@Before
	public void login() {
		// Writes a user into the app's session before each test so every screen starts as logged
		// in; the session id and password hash are fixed values stored verbatim.
		UserInfo user = new UserInfo();
		user.userName = "zhangwei";
		user.password = "E1DB6F0379E148A24BE84916D1457BD0";
		user.sessionId = "S1";
		UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), user);
	}

	/**
	 * Every list screen here is found by the platform list id, so one helper serves the survey,
	 * question, evaluation and result screens alike.
	 */
	static ListView list(Activity a) {
		return (ListView) a.findViewById(android.R.id.list);
	}

	/** Taps option i of the question on screen (the row's own view carries its check boxes). */
	static void choose(Activity a, int i) {
		ListView l = list(a);
		// The row view is built by the adapter and passed in, so the click listener gets a real
		// row with its check boxes instead of null; position and id are both i.
		l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Idles the main looper so posted start requests land, then takes and consumes the next
		// started Intent, checks its target class, and builds that Activity from the same Intent
		// so its extras carry over; if nothing was started the null Intent fails here.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity a, int id) {
		// The id must name a TextView or a subclass, since the view is cast before its text is
		// read.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void surveyIsAnsweredOneQuestionAScreenAndCountedInTheResults() throws Exception {
		UserSurveyActivity surveys = Robolectric.buildActivity(UserSurveyActivity.class).setup().get();
		// The list is filled from a server response, so the test waits until the adapter has rows
		// before counting them.
		NavigationTest.waitFor(() -> list(surveys).getAdapter().getCount() > 0);
		assertEquals(2, list(surveys).getAdapter().getCount());
		// A null view is enough to trigger the list's item click; the dialog that follows is
		// confirmed with its positive button to open the first question.
		list(surveys).performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		QuestionActivity q1 = next(surveys, QuestionActivity.class);
		NavigationTest.waitFor(() -> list(q1).getAdapter().getCount() > 0);
		assertEquals("门诊患者满意度调查", text(q1, R.id.title));
		assertEquals(3, list(q1).getAdapter().getCount());
		// Pressing next with nothing chosen must not advance: only a toast asking for a choice
		// appears.
		q1.findViewById(R.id.survey_question_next).performClick();
		assertEquals("请选择一个选项", ShadowToast.getTextOfLatestToast());
		// single choice: the second tap replaces the first
		choose(q1, 1);
		choose(q1, 0);
		q1.findViewById(R.id.survey_question_next).performClick();

		QuestionActivity q2 = next(q1, QuestionActivity.class);
		assertEquals("门诊患者满意度调查", text(q2, R.id.title));
		// Two options are tapped here; the results check below reads only the third option's count
		// for this question.
		choose(q2, 0);
		choose(q2, 2);
		q2.findViewById(R.id.survey_question_next).performClick();

		QuestionActivity q3 = next(q2, QuestionActivity.class);
		// The third question is free text: the option list is hidden, the text input is shown, and
		// the next button is relabelled as submit.
		assertEquals(android.view.View.GONE, list(q3).getVisibility());
		assertEquals(android.view.View.VISIBLE, q3.findViewById(R.id.input_text).getVisibility());
		Button submit = (Button) q3.findViewById(R.id.survey_question_next);
		assertEquals(q3.getString(R.string.submit), submit.getText().toString());
		((EditText) q3.findViewById(R.id.input_text)).setText("候诊区座位再多一些");
		submit.performClick();
		// Submission is asynchronous, so the test waits for the success toast before checking that
		// the screen is finishing.
		NavigationTest.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(q3.isFinishing());

		// The results screen is opened directly with an examID extra, so it shows the server's
		// tally for that exam, not only this run's answer.
		Intent look = new Intent(RuntimeEnvironment.getApplication(), QuestionAnalysisActivity.class).putExtra("examID", "E100");
		QuestionAnalysisActivity results = Robolectric.buildActivity(QuestionAnalysisActivity.class, look).setup().get();
		NavigationTest.waitFor(() -> list(results).getAdapter().getCount() > 0);
		android.view.View first = list(results).getAdapter().getView(0, null, list(results));
		// Two respondents in total with option 0 at 2 and option 1 at 0 means both chose option 0,
		// including the first-question choice made above after its replaced tap.
		assertEquals("已有2人答题", ((TextView) first.findViewById(R.id.answer_count)).getText().toString());
		android.view.ViewGroup options = (android.view.ViewGroup) first.findViewById(R.id.question_analysis_layout);
		assertEquals("2人选择", ((TextView) options.getChildAt(0).findViewById(R.id.analyze_subject_count)).getText().toString());
		assertEquals("0人选择", ((TextView) options.getChildAt(1).findViewById(R.id.analyze_subject_count)).getText().toString());
		android.view.View second = list(results).getAdapter().getView(1, null, list(results));
		android.view.ViewGroup picks = (android.view.ViewGroup) second.findViewById(R.id.question_analysis_layout);
		assertEquals("1人选择", ((TextView) picks.getChildAt(2).findViewById(R.id.analyze_subject_count)).getText().toString());

		// answered now: the list offers only the results
		UserSurveyActivity again = Robolectric.buildActivity(UserSurveyActivity.class).setup().get();
		NavigationTest.waitFor(() -> list(again).getAdapter().getCount() > 0);
		list(again).performItemClick(null, 0, 0);
		assertEquals(again.getString(R.string.survey_look),
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void visitEvaluationKeepsEveryChoiceOfAMultipleChoiceQuestion() throws Exception {
		// Visit details travel as string extras; type is the string "0", not an int.
		Intent visit = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("departmentName", "儿科")
				.putExtra("doctorName", "王芳").putExtra("type", "0").putExtra("date", "2026-12-11");
		EvaluationActivity evaluations = Robolectric.buildActivity(EvaluationActivity.class, visit).setup().get();
		NavigationTest.waitFor(() -> list(evaluations).getAdapter().getCount() > 0);
		assertEquals(2, list(evaluations).getAdapter().getCount());
		list(evaluations).performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		WriteEvaluationActivity q1 = next(evaluations, WriteEvaluationActivity.class);
		NavigationTest.waitFor(() -> list(q1).getAdapter().getCount() > 0);
		choose(q1, 1);
		q1.findViewById(R.id.survey_question_next).performClick();
		WriteEvaluationActivity q2 = next(q1, WriteEvaluationActivity.class);
		assertEquals("就诊评价", text(q2, R.id.title));
		choose(q2, 0);
		choose(q2, 2);
		q2.findViewById(R.id.survey_question_next).performClick();
		WriteEvaluationActivity q3 = next(q2, WriteEvaluationActivity.class);
		// back to the second question and forward again: its answers are given once more, not twice
		q3.findViewById(R.id.survey_question_pre).performClick();
		WriteEvaluationActivity back = next(q3, WriteEvaluationActivity.class);
		assertEquals("就诊评价", text(back, R.id.title));
		choose(back, 0);
		choose(back, 2);
		back.findViewById(R.id.survey_question_next).performClick();
		WriteEvaluationActivity last = next(back, WriteEvaluationActivity.class);
		((EditText) last.findViewById(R.id.input_text)).setText("医生很耐心");
		last.findViewById(R.id.survey_question_next).performClick();
		// This flow checks no success toast, so the test waits until the last screen is finishing.
		NavigationTest.waitFor(() -> last.isFinishing());
		assertTrue(last.isFinishing());

		Intent look = new Intent(RuntimeEnvironment.getApplication(), QuestionAnalysisActivity.class).putExtra("examID", "E300");
		QuestionAnalysisActivity results = Robolectric.buildActivity(QuestionAnalysisActivity.class, look).setup().get();
		NavigationTest.waitFor(() -> list(results).getAdapter().getCount() > 0);
		// One respondent with options 0 and 2 at 1 and option 1 at 0 shows the re-given answers
		// were stored once; a doubled submission would read 2 for options 0 and 2.
		android.view.View second = list(results).getAdapter().getView(1, null, list(results));
		assertEquals("已有1人答题", ((TextView) second.findViewById(R.id.answer_count)).getText().toString());
		android.view.ViewGroup picks = (android.view.ViewGroup) second.findViewById(R.id.question_analysis_layout);
		assertEquals("1人选择", ((TextView) picks.getChildAt(0).findViewById(R.id.analyze_subject_count)).getText().toString());
		assertEquals("0人选择", ((TextView) picks.getChildAt(1).findViewById(R.id.analyze_subject_count)).getText().toString());
		assertEquals("1人选择", ((TextView) picks.getChildAt(2).findViewById(R.id.analyze_subject_count)).getText().toString());
	}

	@Test
	public void anEmptySurveyListSaysThereIsNoQuestionBank() throws Exception {
		// The server's live survey array is changed in place, so a copy is taken first; every
		// entry whose publishSection is "0" is then removed.
		com.alibaba.fastjson.JSONArray exams = hospitalserver.HospitalServer.get().data().getJSONArray("navSurveys");
		com.alibaba.fastjson.JSONArray kept = (com.alibaba.fastjson.JSONArray) exams.clone();
		exams.removeIf(e -> "0".equals(((com.alibaba.fastjson.JSONObject) e).getString("publishSection")));
		try {
			UserSurveyActivity surveys = Robolectric.buildActivity(UserSurveyActivity.class).setup().get();
			// With nothing left to show, the screen raises only the no-question-bank toast, so any
			// toast ends the wait and the adapter stays empty.
			NavigationTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("您好，目前满意度调查尚未添加题库", ShadowToast.getTextOfLatestToast());
			assertEquals(0, list(surveys).getAdapter().getCount());
		} finally {
			// Restores the original entries even when an assert fails, so later tests see the full
			// survey list.
			exams.clear();
			exams.addAll(kept);
		}
	}
}
