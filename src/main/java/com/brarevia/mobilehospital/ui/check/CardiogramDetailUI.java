/*
 * Shows one ECG report. onCreate reads a DetailEntry passed under "cardiogram_check_info", uses
 * its label as the report id, and sends a CardiogramDetailQuery while a progress dialog is shown.
 * The reply goes to CardiogramDetailCallback through requestController. dismissLoading closes the
 * dialog, and showReport fills the seven fields from a DetailRecord.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.detail.DetailEntry;
import com.brarevia.mobilehospital.bean.visit.detail.DetailRecord;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.inpatientstay.CardiogramDetailQuery;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 心电图报告详情界面
 */
public class CardiogramDetailUI extends Activity {

	private TextView deptView, examDateView, reportDateView, sourceView, reasonView,
			descriptionView, impressionView;
	private ProgressDialog progressDialog;

	/**
	 * Created at field initialisation, so onDestroy can cancel it even when onCreate ends early.
	 */
	private HttpResultListener requestController = new HttpResultListener(new CardiogramDetailCallback(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardiogram_detail);
		((TextView) findViewById(R.id.title)).setText(R.string.chaosheng_detail_title);
		findViewById(R.id.back).setOnClickListener(new CardiogramDetailBackListener(this));
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		deptView = (TextView) findViewById(R.id.ecg_detail_dept);
		examDateView = (TextView) findViewById(R.id.ecg_detail_exam_date);
		reportDateView = (TextView) findViewById(R.id.ecg_detail_report_date);
		sourceView = (TextView) findViewById(R.id.ecg_detail_source);
		reasonView = (TextView) findViewById(R.id.ecg_detail_reason);
		descriptionView = (TextView) findViewById(R.id.ecg_detail_description);
		impressionView = (TextView) findViewById(R.id.ecg_detail_impression);

		DetailEntry info = (DetailEntry) getIntent().getSerializableExtra("cardiogram_check_info");
		// Without an entry or its label there is nothing to ask for, so the page shows a toast and
		// closes. The return keeps it from sending a request or creating the dialog, which
		// therefore stays null.
		if (info == null || TextUtils.isEmpty(info.getLabel())) {
			Toast.makeText(this, R.string.input_data_empty, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The session id and user name come from the saved UserInfo; the entry's label is sent as
		// PACEID.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SessionID", UserSession.loadUserInfo(this).sessionId);
		params.put("UserName", UserSession.loadUserInfo(this).userName);
		params.put("PACEID", info.getLabel());
		new CardiogramDetailQuery(requestController, params, this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading_text));
		progressDialog.show();
	}

	final void dismissLoading() {
		// The null check matters because the early exit in onCreate never creates the dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 显示报告：字段按 DiagnosisReportHandler 的存放位置读取 */
	final void showReport(DetailRecord record) {
		// The getters do not match the views by name. Name holds the department, idCard the exam
		// date, age the report date, gender the source, remark the reason, phone the description
		// and address the impression.
		deptView.setText(record.getName());
		examDateView.setText(record.getIdCard());
		reportDateView.setText(record.getAge());
		sourceView.setText(record.getGender());
		reasonView.setText(record.getRemark());
		descriptionView.setText(record.getPhone());
		impressionView.setText(record.getAddress());
	}

	@Override
	protected void onDestroy() {
		// The listener is cancelled before super.onDestroy runs.
		requestController.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
