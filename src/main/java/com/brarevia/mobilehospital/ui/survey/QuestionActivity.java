/*
 * Shows one survey question per screen and chains screens until the answers are submitted. The
 * first screen is started without a questionList extra; it loads the questions for examID, and
 * QuestionLoadCallback fills questionData and calls showQuestion. Each Next press collects the
 * answers, finishes this screen and starts a new instance with the question list, the next index
 * and the answers so far. On the last question the Next button reads submit and sends the whole
 * answer list, which QuestionSubmitCallback handles. A question's getCount value sets its type: 3
 * is free text, 1 is single choice, and other values allow several options.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.AppointmentInfo;
import com.brarevia.mobilehospital.bean.CommentInfo;
import com.brarevia.mobilehospital.bean.FaqList;
import com.brarevia.mobilehospital.bean.VisitRecord;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.AnswerSubmitRequest;
import com.brarevia.mobilehospital.component.request.ExamQuestionSimpleCallback;
import com.brarevia.mobilehospital.ui.survey.adapter.QuestionAdapter;
import com.brarevia.mobilehospital.ui.survey.adapter.QuestionViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QuestionActivity extends ListActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Null until the question list is known; it is set from the intent extra in onCreate or by
	 * QuestionLoadCallback.
	 */
	Integer questionIndex;
	private String questionType;
	FaqList questionData;
	Button nextButton;
	/**
	 * Holds the choices on this screen only, keyed by row position as a string; answers from
	 * earlier screens travel in the answerList extra.
	 */
	private Map answers;
	private TextView titleView;
	private TextView contentView;
	private TextView sortCodeView;
	private Button backButton;
	private EditText inputText;
	private QuestionAdapter questionAdapter;
	private ProgressDialog loadingDialog;
	private HttpResultListener loadRequest;
	private HttpResultListener submitRequest;
	private ResultCallback loadCallback = new QuestionLoadCallback(
			QuestionActivity.this);
	private ResultCallback submitCallback = new QuestionSubmitCallback(
			QuestionActivity.this);;
	private ProgressDialog submitDialog;
	private VisitRecord selectedOption;

	/**
	 * Creates the dialog once and reuses it; each request path calls this before sending, so
	 * hideLoading finds a dialog.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(QuestionActivity.this);
		}
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(QuestionActivity.this.getResources().getText(
				R.string.loading_text));
		loadingDialog.show();
	}

	/**
	 * Returns the answers so far plus this screen's: it starts from the answerList extra, or from
	 * an empty list on the first screen.
	 */
	private ArrayList collectAnswers() {
		ArrayList answerList = (ArrayList) getIntent().getSerializableExtra(
				"answerList");
		if (answerList == null)
			answerList = new ArrayList();
		// A free-text question adds one answer built from the typed text, with the exam id in the
		// time field, the question's name in the score field and likes set to "1".
		if (((AppointmentInfo) questionData.faqs.get(questionIndex)).getCount() == 3) {
			CommentInfo answer = new CommentInfo();
			answer.setReply(inputText
					.getText().toString());

			answer.setTime(this.getIntent().getStringExtra("examID"));
			answer.setScore(((AppointmentInfo) questionData.faqs.get(questionIndex))
					.getName());
			answer.setLikes("1");
			answer.setUser(UserSession.loadUserInfo(
					QuestionActivity.this).userName);
			answerList.add(answer);
		} else {
			// HashMap iteration order is unspecified, so several chosen options are appended in no
			// fixed position order.
			for (Iterator iterator = answers.entrySet().iterator(); iterator
					.hasNext();) {
				java.util.Map.Entry answer = (java.util.Map.Entry) iterator
						.next();
				answerList.add((CommentInfo) answer.getValue());
			}

		}
		return answerList;

	}

	/**
	 * Requires questionData.faqs and questionIndex to be set; it fills the order code and the
	 * question text, then switches the input to match the type.
	 */
	final void showQuestion() {
		sortCodeView.setText(((AppointmentInfo) questionData.faqs.get(questionIndex))
				.getTime());
		contentView.setText(((AppointmentInfo) questionData.faqs.get(questionIndex))
				.getDoctor());
		// Stored as text, for example "3" for a free-text question, and returned by
		// getQuestionType.
		questionType = Integer.toString(((AppointmentInfo) questionData.faqs
				.get(questionIndex)).getCount().intValue());
		// Type 3 questions are answered with free text instead of options
		if (((AppointmentInfo) questionData.faqs.get(questionIndex)).getCount()
				.intValue() == 3) {
			getListView().setVisibility(View.GONE);
			inputText.setVisibility(View.VISIBLE);
		} else {
			// Option questions show the question's getSlots entries as list rows.
			questionAdapter.setItems(((AppointmentInfo) questionData.faqs
					.get(questionIndex.intValue())).getSlots());
			questionAdapter.notifyDataSetChanged();
		}
	}

	public final void hideLoading() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public final String getQuestionType() {
		return questionType;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// Back asks for confirmation; ExitDialogListener finishes the screen and
			// CancelDialogListener only closes the dialog.
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.ensure_quit_answer))
					.setPositiveButton(R.string.personal_setting_confirm,
							new ExitDialogListener(this))
					.setNegativeButton(R.string.survey_cancel,
							new CancelDialogListener(this)).create().show();
			break;
		case R.id.survey_question_next:
			// Next needs either a free-text question or at least one chosen option; otherwise a
			// toast asks the user to pick one.
			if (((AppointmentInfo) questionData.faqs.get(questionIndex))
					.getCount().intValue() == 3
					|| answers.size() > 0) {
				// A free-text question with empty input is refused with a toast.
				if (((AppointmentInfo) questionData.faqs
						.get(questionIndex)).getCount().intValue() == 3
						&& TextUtils.isEmpty(inputText.getText().toString())) {
					Toast.makeText(getApplicationContext(), "对不起，您没有填写该内容。",
							Toast.LENGTH_SHORT).show();
				} else {

					// The last screen is recognised by the button text, which onCreate or
					// QuestionLoadCallback sets to the submit string.
					if (nextButton.getText().equals(getString(R.string.submit))) {
						// QuestionSubmitCallback dismisses the dialog opened here in each outcome.
						showLoading();
						ArrayList answerList = collectAnswers();
						submitRequest = new HttpResultListener(submitCallback);
						new AnswerSubmitRequest(submitRequest, answerList,
								QuestionActivity.this);
					} else {
						ArrayList answerList2 = collectAnswers();
						// This screen is finished and a fresh instance takes over; that instance
						// receives a questionList extra, so its onCreate skips the network load.
						finish();
						Intent intent = new Intent(QuestionActivity.this,
								com.brarevia.mobilehospital.ui.survey.QuestionActivity.class);
						intent.putExtra("questionList", questionData.faqs);
						intent.putExtra("questionIndex",
								questionIndex = Integer
										.valueOf(questionIndex.intValue() + 1));
						intent.putExtra("answerList", answerList2);
						intent.putExtra("examID", getIntent()
								.getStringExtra("examID"));
						intent.putExtra("title", getIntent().getStringExtra("title"));
						startActivity(intent);
					}
				}
			} else {
				Toast.makeText(getApplicationContext(), "请选择一个选项", Toast.LENGTH_SHORT).show();

			}
			break;
		}
	}

	/**
	 * With no questionList extra this is the first screen, and the questions are fetched for
	 * examID. Otherwise the question at the questionIndex extra (default 0) is shown straight
	 * away.
	 */
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_survey_subject);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title"));
		sortCodeView = (TextView) findViewById(R.id.question_sordcode);
		contentView = (TextView) findViewById(R.id.question_content);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.survey_question_next);
		nextButton.setOnClickListener(this);

		inputText = (EditText) findViewById(R.id.input_text);

		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		questionAdapter = new QuestionAdapter(this);
		setListAdapter(questionAdapter);
		submitDialog = new ProgressDialog(this);
		findViewById(R.id.survey_question_next).setOnClickListener(this);
		answers = new HashMap();
		questionData = new FaqList();
		ArrayList qs = (ArrayList) getIntent().getSerializableExtra(
				"questionList");
		if (qs == null) {
			// Opened before the request so that the load callback's hideLoading has a dialog to
			// check.
			showLoading();
			loadRequest = new HttpResultListener(loadCallback);
			HashMap params = new HashMap();
			params.put("examID", getIntent().getStringExtra("examID"));
			new ExamQuestionSimpleCallback(
					loadRequest, params, QuestionActivity.this);
		} else {
			questionData.faqs = qs;
			questionIndex = Integer.valueOf(getIntent().getIntExtra(
					"questionIndex", 0));
			// Marks the last question: for example, index 4 of 5 questions gives 4 + 1 >= 5, so
			// the button reads submit.
			if (questionIndex + 1 >= questionData.faqs.size())
				nextButton.setText(getString(R.string.submit));
			showQuestion();
		}

	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		selectedOption = (VisitRecord) adapterView
				.getItemAtPosition(position);
		questionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView listview, View view, int position,
			long id) {

		// Toggles the clicked option and keeps answers and the adapter's checked states in step
		// with it.
		VisitRecord question = (VisitRecord) questionAdapter.getItems().get(
				position);
		QuestionViewHolder memory = (QuestionViewHolder) view.getTag();
		switch (((AppointmentInfo) questionData.faqs.get(questionIndex)).getCount()) {
		// Single choice: all other rows are unchecked and answers is emptied first, so the clicked
		// row is the only one that can stay chosen.
		case 1:
			for (int i = 0; i < questionAdapter.getItems().size(); i++)
				if (((Boolean) questionAdapter.getCheckedStates().get(i)).booleanValue()
						&& i != position)
					questionAdapter.getCheckedStates().put(i, false);
			questionAdapter.notifyDataSetChanged();
			answers.clear();
			break;
		}

		// Both controls of the row are toggled; the checkbox result is applied first and the radio
		// result second.
		memory.checkBox.toggle();
		memory.radioButton.toggle();

		questionAdapter.getCheckedStates().put(position, memory.checkBox.isChecked());
		if (memory.checkBox.isChecked()) {
			CommentInfo answer = new CommentInfo();
			answer.setTime(getIntent().getStringExtra("examID"));
			answer.setScore(question.getDoctor());
			answer.setContent(question.getPatientName());
			answer.setReply(question.getDept());
			answer.setLikes(question.getTime());
			answer.setUser(UserSession.loadUserInfo(
					QuestionActivity.this).userName);
			// Keyed by position, so checking a row again replaces its answer instead of adding a
			// second one.
			answers.put(String.valueOf(position), answer);
			// The adapter's counter moves once per control, so a click that checks both controls
			// adds 2 and one that unchecks both subtracts 2.
			questionAdapter.setQuestionType(1 + questionAdapter.getQuestionType());
		} else {
			answers.remove(String.valueOf(position));
			questionAdapter.setQuestionType(questionAdapter.getQuestionType() - 1);
		}
		// Overwrites the state stored above with the radio state for the same position.
		questionAdapter.getCheckedStates()
				.put(position, memory.radioButton.isChecked());
		// The radio state decides what remains in answers: if it ends unchecked, the entry put
		// above is removed again.
		if (memory.radioButton.isChecked()) {
			CommentInfo answer2 = new CommentInfo();
			answer2.setTime(getIntent().getStringExtra("examID"));
			answer2.setScore(question.getDoctor());
			answer2.setContent(question.getPatientName());
			answer2.setReply(question.getDept());
			answer2.setLikes(question.getTime());
			answer2.setUser(UserSession.loadUserInfo(
					QuestionActivity.this).userName);
			answers.put(String.valueOf(position), answer2);
			questionAdapter.setQuestionType(1 + questionAdapter.getQuestionType());
		} else {
			answers.remove(String.valueOf(position));
			questionAdapter.setQuestionType(questionAdapter.getQuestionType() - 1);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics pairs this with onResume to time the page session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
