/*
 * Lists the satisfaction surveys for one appointment and lets the user answer or view them.
 * onCreate reads the department, doctor, type and date from the intent and sets up the adapter and
 * an HttpResultListener. Every onResume shows a spinner and reloads the list through
 * EvaluationListLoader, whose result goes to EvaluationListCallback. A tap stores the survey in
 * static fields for the dialog button listeners. It offers answer, view or cancel when the
 * survey's count is 1, and view or cancel when it is 2.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ItemStat;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.evelation.survey.SurveyListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 满意度调查初始化界面
 */
public class EvaluationActivity extends ListActivity {
	
	private Button backButton;
	private TextView titleView;
	private FrameLayout settingLayout;
	private HttpResultListener requestTask;
	private ProgressDialog progressDialog;
	/**
	 * Both listeners are built with this activity during field initialisation, so they hold it
	 * from the start.
	 */
	private ResultCallback requestCallback = new EvaluationListCallback(this);
	private View.OnClickListener backClickListener = new BackClickListener(this);
	/**
	 * Static, so the dialog button listeners can read the tapped survey; each tap overwrites both
	 * values, and they outlive this activity instance.
	 */
	static String examId;
	static String examName;
	SurveyListAdapter adapter;
	String departmentName;
	String doctorName;
	String type;
	String date;  //预约信息

	public final void dismissProgress() {
		// Relies on onResume having created progressDialog first.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.activity_evaluation);
		 Intent i = getIntent();
		 departmentName =i.getStringExtra("departmentName");
		 doctorName =i.getStringExtra("doctorName");
		 type =i.getStringExtra("type");
		 date =i.getStringExtra("date");

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("满意度调查");
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		adapter = new SurveyListAdapter(this);
		this.setListAdapter(adapter);
		requestTask = new HttpResultListener(requestCallback);
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		try {
			// Items are cast to ItemStat; examId is taken from the item's name and examName from
			// its code.
			ItemStat item = (ItemStat) adapter.getItems().get(position);
			Integer count = item.getCount();
			// 是否已填写该问卷
			final Integer finish = 1;
			final Integer finish2 = 2;
			examId = item.getName();
			examName = item.getCode();

			// A count other than 1 or 2 shows no dialog, so the tap has no visible effect.
			if (count.intValue() == finish.intValue()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示").setMessage("您可以填写该问卷！")
						.setPositiveButton(R.string.survey_answer, new WriteEvaluationClickListener(this))
						.setNeutralButton(R.string.survey_look, new OpenAnalysisClickListener(this))
						.setNegativeButton(R.string.survey_cancel, new DismissClickListener(this)).create();
				builder.show();
			} else if (count.intValue() == finish2.intValue()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示").setMessage("您已填写该问卷")
						.setPositiveButton(R.string.survey_look, new OpenAnalysisDialogListener(this))
						.setNegativeButton(R.string.survey_cancel, new DismissDialogListener(this)).create();
				builder.show();
			}

		} catch (ActivityNotFoundException e) {
			Log.e("EvaluationActivity", "no match activity");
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
		
		// The dialog is created once and reused, and the request below runs on every resume, not
		// only on the first start.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		progressDialog.show();

		HashMap<String, String> params = new HashMap<String, String>();
		String name = UserSession.loadUserInfo(this).userName;// 从用户登录的信息中得到用户名
		params.put("userID", name);// 用户登录号

		// departmentName and date come from the intent, and a missing extra puts null into the
		// map.
		params.put("publishSection", "1");
		params.put("date", date);// 日期
		params.put("departmentName", departmentName);// 调查的科室名称
		// The loader is given this activity as well as the listener, whose callback updates this
		// screen.
		new EvaluationListLoader(requestTask, params, this);
	}
}
