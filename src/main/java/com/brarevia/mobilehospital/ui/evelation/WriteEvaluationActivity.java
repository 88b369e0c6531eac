/*
 * Shows one survey question per activity instance and chains instances to move through the survey.
 * The first instance has no "questionList" extra and loads the questions with QuestionListLoader,
 * whose result goes to QuestionListCallback. Later instances receive the question list, the index
 * and the answers collected so far as extras; Next and Previous each finish the current screen and
 * start a new one. A question with count 3 takes free text from inputText, and other questions
 * show their slots as options whose taps fill selectedAnswers. On the last question Next reads as
 * submit and sends all collected answers through SubmitAnswersLoader.
 */
package com.brarevia.mobilehospital.ui.evelation;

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
import com.brarevia.mobilehospital.ui.evelation.survey.SubjectOptionAdapter;
import com.brarevia.mobilehospital.ui.evelation.survey.SubjectOptionHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 问题界面
 */
public class WriteEvaluationActivity extends ListActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	Button nextButton;
	private Button preButton, backButton;
	private TextView contentView, sortCodeView;
	FaqList surveyData; // 传过来的调查的问题列表
	/**
	 * Boxed: onCreate sets it only when the question list came as an extra, and the methods below
	 * unbox it, so they need it set.
	 */
	Integer questionIndex;// 当前问题下标
	private String departmentName;
	private String doctorName;
	private String type;
	private String date;
	/**
	 * Maps an option's position, as a String, to the CommentInfo answer for that option; each page
	 * starts with an empty map.
	 */
	private Map selectedAnswers;
	private VisitRecord selectedOption; // 当前问题选择的选项
	private SubjectOptionAdapter answerAdapter;
	private SubjectOptionHolder holder;
	private ProgressDialog loadingDialog;
	private ProgressDialog submitDialog;
	private TextView titleView;
	private HttpResultListener loadTask;
	private HttpResultListener submitTask;
	private ResultCallback loadCallback = new QuestionListCallback(this);
	private ResultCallback submitCallback = new SubmitResultCallback(this);
	/**
	 * The current question's count as a decimal string, set by showQuestion and read through
	 * getCurrentType.
	 */
	private String currentType; // 当前问题的类型
	private EditText inputText;// 自填部分

	private void showLoading() {
		// One dialog is created lazily and reused for every later loading and submit spinner.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getText(R.string.loading_text));
		loadingDialog.show();
	}

	/**
	 * 收集所有已回答的问题答案
	 * 
	 * @return 所有已回答的问题答案
	 */
	private ArrayList collectAnswers() {
		// The answers carried in from earlier pages; the list is null on the first page, so a new
		// one is started.
		ArrayList answerList = (ArrayList) getIntent().getSerializableExtra("answerList");
		if (answerList == null) {
			answerList = new ArrayList();
		}
		// Answers already given to this question (when it is answered again after going back) are
		// replaced by the ones given now.
		String questionId = ((AppointmentInfo) surveyData.faqs.get(questionIndex)).getName();
		for (Iterator it = answerList.iterator(); it.hasNext();) {
			// Matching compares each stored answer's score field with the current question's name.
			if (questionId.equals(((CommentInfo) it.next()).getScore())) {
				it.remove();
			}
		}

		if (((AppointmentInfo) surveyData.faqs.get(questionIndex)).getCount().intValue() == 3) { // 纯用户输入问题
			// The text answer gets the typed text, trimmed, as its status, the examID extra as its
			// time, the question's name as its score, and the login name as its user.
			CommentInfo userAnswer = new CommentInfo(); // 用户输入问题答案
			userAnswer.setStatus(inputText.getText().toString().trim());// 用户输入的信息
			userAnswer.setTime(this.getIntent().getStringExtra("examID"));// 评价信息的分类examID
			userAnswer.setScore(((AppointmentInfo) surveyData.faqs.get(questionIndex)).getName());
			userAnswer.setLikes("1");
			String username = UserSession.loadUserInfo(this).userName;// 从用户登录的信息中得到用户名
			userAnswer.setUser(username);// 用户ID

			answerList.add(userAnswer);
		} else {
			// For choice questions every selected option is added.
			Iterator iter = selectedAnswers.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) iter.next();
				String input = inputText.getText().toString();

				// Inside this branch the count is not 3, so each selected option's answer gets the
				// trimmed typed text as its status before it is added.
				if (((AppointmentInfo) surveyData.faqs.get(questionIndex)).getCount().intValue() != 3) {
					((CommentInfo) mapEntry.getValue()).setStatus(inputText.getText().toString().trim());// 去掉首尾空白后赋给答案
				} // end if

				// Answers are added in HashMap iteration order, not in option position order.
				answerList.add(((CommentInfo) mapEntry.getValue()));
			} // end while
		}
		return answerList;
	}

	/**
	 * 显示问题内容
	 */
	final void showQuestion() {
		// The question's time field supplies its number and its doctor field supplies its text.
		sortCodeView.setText(((AppointmentInfo) surveyData.faqs.get(questionIndex)).getTime());// 序号
		contentView.setText(((AppointmentInfo) surveyData.faqs.get(questionIndex)).getDoctor());// 题目
		currentType = Integer.toString(((AppointmentInfo) surveyData.faqs.get(questionIndex)).getCount().intValue());

		// For count 3 the option list is hidden; choice questions fill the adapter, and inputText
		// stays visible from onCreate.
		if (((AppointmentInfo) surveyData.faqs.get(questionIndex)).getCount().intValue() == 3) { // 纯用户输入问题,不显示options
			this.getListView().setVisibility(View.GONE);
			inputText.setVisibility(View.VISIBLE);
		} else {
			answerAdapter.setItems(((AppointmentInfo) surveyData.faqs.get(questionIndex)).getSlots()); // 选择题
			answerAdapter.notifyDataSetChanged(); // 更新UI
		}
	}

	/**
	 * 隐藏进度框
	 */
	public final void dismissLoading() {
		// Relies on showLoading having created loadingDialog.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 获取当前的问题类型
	 * 
	 * @return the currentType
	 */
	public final String getCurrentType() {
		return currentType;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.survey_question_pre: // 上一个按钮
			// Previous passes on the incoming answers unchanged, so nothing chosen on this page is
			// kept.
			ArrayList answerList = (ArrayList) getIntent().getSerializableExtra("answerList");

			// The current page finishes before the next one starts, so only one question page
			// stays in the stack.
			finish();// 结束当前界面
			// 调用上个问题页面，传入所有参数
			Intent pre = new Intent(this, WriteEvaluationActivity.class);
			pre.putExtra("questionList", surveyData.faqs);

			// The pre-decrement also changes this instance's field; for example, index 2 sends 1.
			pre.putExtra("questionIndex", --questionIndex);// 传当前问题的index给上一个

			pre.putExtra("answerList", answerList);// 添加一个添加答案链表

			pre.putExtra("examID", this.getIntent().getStringExtra("examID"));// 评价信息的examID
			pre.putExtra("departmentName", departmentName);
			pre.putExtra("doctorName", doctorName);
			pre.putExtra("type", type);
			pre.putExtra("date", date);
			pre.putExtra("title", getIntent().getStringExtra("title"));

			startActivity(pre);
			break;
		case R.id.survey_question_next: // 下一个按钮
			// Choice questions need at least one selected option, and count 3 questions need
			// non-empty text; getCount() is unboxed for the comparison with 3.
			if (((AppointmentInfo) surveyData.faqs.get(questionIndex)).getCount() != 3 && selectedAnswers.size() <= 0) {
				Toast.makeText(this.getApplicationContext(), "请选择一个选项", Toast.LENGTH_SHORT).show();
			} else if (((AppointmentInfo) surveyData.faqs.get(questionIndex)).getCount() == 3
					&& TextUtils.isEmpty(inputText.getText().toString())) {
				Toast.makeText(this.getApplicationContext(), "对不起，您没有填写该内容。", Toast.LENGTH_SHORT).show();
			} else if (nextButton.getText().equals(getString(R.string.submit))) {
				showLoading();// 显示正在提交
				// The collected list includes this page's answers as well as the ones carried in.
				ArrayList arrayList = collectAnswers();// 接收所有页面已填信息

				submitTask = new HttpResultListener(submitCallback);
				HashMap<String, String> evaluationQueryInfoParam = new HashMap<String, String>();
				evaluationQueryInfoParam.put("departmentName", departmentName);
				evaluationQueryInfoParam.put("doctorName", doctorName);
				evaluationQueryInfoParam.put("type", type);
				evaluationQueryInfoParam.put("date", date);
				// The answers go with the appointment's department, doctor, type and date; the
				// reply goes to SubmitResultCallback.
				new SubmitAnswersLoader(submitTask, arrayList, this, evaluationQueryInfoParam);
			} else {
				// Unlike Previous, Next saves this page's answers before moving on.
				ArrayList nextAnswerList = collectAnswers();
				finish();
				// 调用下个问题页面，传入所有参数
				Intent next = new Intent(this, WriteEvaluationActivity.class);
				next.putExtra("questionList", surveyData.faqs);
				// For example, index 2 sends 3 to the next page.
				next.putExtra("questionIndex", ++questionIndex);
				next.putExtra("answerList", nextAnswerList);// 添加一个添加答案链表
				next.putExtra("examID", this.getIntent().getStringExtra("examID"));// 评价信息的examID
				next.putExtra("departmentName", departmentName);
				next.putExtra("doctorName", doctorName);
				next.putExtra("type", type);
				next.putExtra("date", date);
				next.putExtra("title", getIntent().getStringExtra("title"));

				startActivity(next);
			} // end if

			break;
		case R.id.back:
			// Back asks for confirmation; the confirm button's listener is FinishClickListener and
			// cancel uses DismissDialogClickListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.ensure_quit_answer))
					.setPositiveButton(R.string.personal_setting_confirm, new FinishClickListener(this))
					.setNegativeButton(R.string.survey_cancel, new DismissDialogClickListener(this)).create();
			builder.show();
			break;
		default:
			break;
		}
	}

	/**
	 * 打开Activity时调用的方法
	 */
	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.activity_survey_subject);

		Intent i = getIntent();
		departmentName = i.getStringExtra("departmentName");
		doctorName = i.getStringExtra("doctorName");
		type = i.getStringExtra("type");
		date = i.getStringExtra("date");

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(this.getIntent().getStringExtra("title"));

		sortCodeView = (TextView) findViewById(R.id.question_sordcode);
		contentView = (TextView) findViewById(R.id.question_content);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.survey_question_next);
		nextButton.setOnClickListener(this);
		preButton = (Button) findViewById(R.id.survey_question_pre);
		preButton.setOnClickListener(this);
		inputText = (EditText) findViewById(R.id.input_text);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		// The free-text field is shown for every question type, not only for count 3.
		inputText.setVisibility(View.VISIBLE);

		answerAdapter = new SubjectOptionAdapter(this);
		this.setListAdapter(answerAdapter);

		submitDialog = new ProgressDialog(this);
		findViewById(R.id.survey_question_next).setOnClickListener(this);

		// A new empty map on every page, so choices made earlier on a question are not restored
		// when the user comes back to it.
		selectedAnswers = new HashMap();// 用来存放选择的答案

		// get surveyData from previous page
		surveyData = new FaqList();// 调用其无参构造函数，创建FaqList对象
		Object data = this.getIntent().getSerializableExtra("questionList");
		// A missing question list marks the first page: the questions are fetched by examID, and
		// questionIndex is not set on this path.
		if (data == null) {
			showLoading();// 显示加载进度框
			loadTask = new HttpResultListener(loadCallback);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("examID", getIntent().getStringExtra("examID"));
			new QuestionListLoader(loadTask, params, this);
		} else { // 传参
			surveyData.faqs = (ArrayList) data;// 直接从参数中获得数据
			// Defaults to 0 when the extra is absent.
			questionIndex = getIntent().getIntExtra("questionIndex", 0);

			if (questionIndex + 1 >= surveyData.faqs.size()) { // 判断当前问题是否为最后，是则将"下一个"改名
				nextButton.setText(getString(R.string.submit));
			}

			if (questionIndex > 0) { // 如果当前问题是第一个问题，则"上一个"不可用
				preButton.setVisibility(View.VISIBLE);
			}

			showQuestion();// 显示问题方法
		} // end if
	}

	/**
	 * 答案选择事件处理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Records the tapped option in selectedOption and redraws the list.
		selectedOption = (VisitRecord) parent.getItemAtPosition(position); // 更新当前选项
		answerAdapter.notifyDataSetChanged(); // 更新UI
	}

	/**
	 * 问题选项点击事件
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		VisitRecord option;
		option = (VisitRecord) answerAdapter.getItems().get(position);
		// The row's tag must be a SubjectOptionHolder, because its radio button and checkbox are
		// toggled below.
		holder = (SubjectOptionHolder) v.getTag();

		// Count 1 means single choice: every other checked state is cleared and selectedAnswers is
		// emptied before the tapped option is toggled. Other counts keep the earlier selections.
		switch (((AppointmentInfo) surveyData.faqs.get(questionIndex)).getCount()) // 单选判断,判断当前状态是否是单选,即已选后，取消别的选项
		{
		case 1:
			for (int i = 0; i < answerAdapter.getItems().size(); i++) { // 得到循环选项的数量,然后进行更改
				if ((Boolean) answerAdapter.getCheckedStates().get(i) == true && i != position) // 已经被选择的原来那个
				{
					answerAdapter.getCheckedStates().put(i, false);// 给已选的改回false
				}
			}
			answerAdapter.notifyDataSetChanged(); // 更新UI
			selectedAnswers.clear();// 保证按钮单选,选择之前要清理所有已选答案，只保留当前选的一个
			break;
		default:
			break;
		}

		// Both controls are toggled. The radio block and the checkbox block below each write this
		// position's checked state and answer; the checkbox block runs last, so its values remain.
		holder.radioButton.toggle(); // 单选
		holder.checkBox.toggle(); // 多选

		answerAdapter.getCheckedStates().put(position, holder.radioButton.isChecked());
		if (holder.radioButton.isChecked()) {
			CommentInfo ans = new CommentInfo();

			ans.setTime(this.getIntent().getStringExtra("examID"));
			// The option's fields are copied into the answer: doctor to score, patientName to
			// content, dept to reply and time to likes.
			ans.setScore(option.getDoctor());
			ans.setContent(option.getPatientName());
			ans.setReply(option.getDept());
			ans.setLikes(option.getTime());
			String username = UserSession.loadUserInfo(this).userName; // 从用户登录的信息中得到用户名
			ans.setUser(username);// 用户ID

			// The key is the position as a String, so selecting the same option again replaces its
			// earlier answer.
			selectedAnswers.put(String.valueOf(position), ans);
			// selectedType goes up by one for each checked control and down by one for each
			// unchecked control.
			answerAdapter.setSelectedType(answerAdapter.getSelectedType() + 1);
		} else {
			selectedAnswers.remove(String.valueOf(position));
			answerAdapter.setSelectedType(answerAdapter.getSelectedType() - 1);
		}

		answerAdapter.getCheckedStates().put(position, holder.checkBox.isChecked());
		if (holder.checkBox.isChecked()) {
			CommentInfo ans = new CommentInfo();

			ans.setTime(this.getIntent().getStringExtra("examID"));
			ans.setScore(option.getDoctor());
			ans.setContent(option.getPatientName());
			ans.setReply(option.getDept());
			ans.setLikes(option.getTime());
			String username = UserSession.loadUserInfo(this).userName; // 从用户登录的信息中得到用户名
			ans.setUser(username);// 用户ID

			selectedAnswers.put(String.valueOf(position), ans);
			answerAdapter.setSelectedType(answerAdapter.getSelectedType() + 1);
		} else {
			selectedAnswers.remove(String.valueOf(position));
			answerAdapter.setSelectedType(answerAdapter.getSelectedType() - 1);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在页面退出时调用
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在页面恢复时调用
		MobclickAgent.onResume(this);
	}
}
