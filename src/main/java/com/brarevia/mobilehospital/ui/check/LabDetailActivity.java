/*
 * Shows one lab report. start packs four identifiers into the launching Intent, and onCreate reads
 * them back under the same keys. onCreate adds the signed-in user's name and session id, shows a
 * spinner and sends all six values with a LabReportQuery. The reply goes through requestController
 * to LabDetailCallback, which is built with this activity so it can reach the adapter, the header
 * text views and dismissProgressDialog. onDestroy cancels the controller, and the pause and resume
 * pair reports the page to MobclickAgent.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.inpatientstay.LabReportQuery;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.check.adapter.LabDetailAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LabDetailActivity extends Activity {
	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;
	private TextView hospitalNoView;
	TextView nameView;
	TextView reporterNameView;
	TextView reportDateView;
	TextView typeView;
	private ListView listView;
	LabDetailAdapter adapter;
	
	private HttpResultListener requestController;
	private ProgressDialog progressDialog;
	
	/**
	 * Launch helper. The four extra keys must stay identical to those read in onCreate, because a
	 * key that does not match yields null in the request parameters.
	 */
	public static void start(Context from, String receiveDate, String sectionNo, String testTypeNo, String sampleNo) {
		Intent intent = new Intent(from, LabDetailActivity.class);
		intent.putExtra("RECEIVEDATE", receiveDate);
		intent.putExtra("SECTIONNO", sectionNo);
		intent.putExtra("TESTTYPENO", testTypeNo);
		intent.putExtra("SAMPLENO", sampleNo);
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lab_detail);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.title_lab_detail));
		nameView = (TextView) findViewById(R.id.name);
		reporterNameView = (TextView) findViewById(R.id.reporter_name);
		reportDateView = (TextView) findViewById(R.id.report_date);
		hospitalNoView = (TextView) findViewById(R.id.hospital_no);
		typeView = (TextView) findViewById(R.id.type);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		// INVISIBLE hides the settings slot but keeps its space in the header.
		settingLayout.setVisibility(View.INVISIBLE);
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new LabDetailAdapter(this);
		listView.setAdapter(adapter);
		progressDialog=new ProgressDialog(this);
		// responseListener is a field initializer, so it already exists here even though it is
		// declared below onCreate; field initializers run before onCreate.
		requestController = new HttpResultListener(responseListener); 
		//请求网络
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		// All values are strings, and a missing intent extra is put into the map as a null value
		// rather than left out.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("USERNAME", UserSession.loadUserInfo(this).userName);
		requestParams.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
		requestParams.put("RECEIVEDATE", getIntent().getStringExtra("RECEIVEDATE"));
		requestParams.put("SECTIONNO", getIntent().getStringExtra("SECTIONNO"));
		requestParams.put("TESTTYPENO", getIntent().getStringExtra("TESTTYPENO"));
		requestParams.put("SAMPLENO", getIntent().getStringExtra("SAMPLENO"));
		// The query object is not stored; only requestController, built around responseListener,
		// is handed to it.
		new LabReportQuery(requestController, requestParams, getApplicationContext());
	}
	@Override
	protected void onDestroy() {
		// Cancels the controller that this activity's query was given, before the activity itself
		// is torn down.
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
	private View.OnClickListener backClickListener = new LabDetailClickListener(this);
	
	private ResultCallback responseListener = new LabDetailCallback(this);
	/** 
	 * 关闭ProgressDialog
	 */
	final public void dismissProgressDialog() {
		// The isShowing check makes a repeat call after the dialog has closed do nothing.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
}
