/*
 * Shows the detail of one examination. onCreate reads a SummaryEntry and a type string from the
 * Intent, then sends an ExamCategoryQuery keyed by the entry's label and the type while a progress
 * dialog shows. requestController passes the reply to UltrasonicWaveCallback2, which is built with
 * this activity, so it can reach showDetail and dismissProgressDialog.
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
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.inpatientstay.ExamCategoryQuery;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.bean.visit.summary.SummaryEntry;
import com.brarevia.mobilehospital.bean.visit.summary.SummaryRecord;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UltrasonicWaveDetailUI extends Activity {
	private SummaryEntry checkInfo;
	private String typeInfo;
	
	private TextView codeView;//检查号
	private TextView requestDeptView;//申请科室
	private TextView checkItemView;//检查项目
	private TextView checkDateView;//检查日期
	private TextView doctorView;//检查医生
	private TextView seeView;//临床所见
	private TextView resultView;//检查结果
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chaosheng_detail);

		// 标题
		((TextView) findViewById(R.id.title))
				.setText(R.string.chaosheng_detail_title);

		// 返回键
		findViewById(R.id.back).setOnClickListener(backClickListener);
		
		codeView = (TextView) findViewById(R.id.ult_detail_check_code);
		requestDeptView = (TextView) findViewById(R.id.ult_detail_request_dept);
		checkItemView = (TextView) findViewById(R.id.ult_detail_check_item);
		checkDateView = (TextView) findViewById(R.id.ult_detail_check_date);
		doctorView = (TextView) findViewById(R.id.ult_detail_check_doctor);
		seeView = (TextView) findViewById(R.id.ult_detail_check_see);
		resultView = (TextView) findViewById(R.id.ult_detail_check_result);
		
		checkInfo = (SummaryEntry) getIntent().getSerializableExtra("check_info");
		typeInfo = getIntent().getStringExtra("type_info");
		
		// If the entry is missing, its label is empty or the type is empty, the screen closes with
		// a toast. The return is needed because finish does not stop the rest of onCreate from
		// running.
		if (checkInfo == null || TextUtils.isEmpty(checkInfo.getLabel()) || TextUtils.isEmpty(typeInfo)) {
			Toast.makeText(this, R.string.input_data_empty, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SessionID", UserSession.loadUserInfo(this).sessionId);
		params.put("UserName", UserSession.loadUserInfo(this).userName);
		// The entry's label is sent as the workflow id.
		params.put("WORKFLOWID", checkInfo.getLabel());
		params.put("TYPE", typeInfo);
		new ExamCategoryQuery(requestController, params, this);
		
		String mLoadingText = this.getString(R.string.loading_text);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(mLoadingText);
		// The dialog is shown only if it is not already visible.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
	
	/**
	 * Declared below onCreate and still null until onCreate reaches the loading step. It stays
	 * null when the extras check fails.
	 */
	private ProgressDialog progressDialog;
	/** 
	 * 关闭ProgressDialog
	 */
	public final void dismissProgressDialog() {
		// The null check covers an onCreate that returned before creating the dialog.
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	private View.OnClickListener backClickListener = new UltrasonicBackClickListener(this);

	/**
	 * Field initializer, so the controller exists before onCreate hands it to the query.
	 */
	private HttpResultListener requestController = new HttpResultListener(
			new UltrasonicWaveCallback2(this));
	
	/**
	 * Copies the record into the seven views in a fixed mapping: title to code, phone to
	 * department, email to item, zip to date, country to doctor, city to findings and region to
	 * result.
	 */
	protected final void showDetail(SummaryRecord mDetailRecord) {
		codeView.setText(mDetailRecord.getTitle());
		requestDeptView.setText(mDetailRecord.getPhone());
		checkItemView.setText(mDetailRecord.getEmail());
		
		// The zip value goes through DateUtils.formatDateTime, and when that yields empty text the
		// raw value is shown instead.
		String mCreateTime = DateUtils.formatDateTime(mDetailRecord.getZip());
		if(!TextUtils.isEmpty(mCreateTime)){
			checkDateView.setText(mCreateTime);
		}else{
			checkDateView.setText(mDetailRecord.getZip());
		}
		doctorView.setText(mDetailRecord.getCountry());
		seeView.setText(mDetailRecord.getCity());
		resultView.setText(mDetailRecord.getRegion());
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
