/*
 * Shows the detail of one imaging examination. onCreate reads a HistoryNote from the "xray_info"
 * extra and sends an ImagingDetailQuery keyed by its title, along with the user's session id and
 * user name. It then shows a progress dialog. The reply reaches XRayDetailCallback through
 * requestHandler, which dismisses the dialog and calls showDetail to fill seven text views.
 * Without a note or its title, the screen shows a toast and closes.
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
import com.brarevia.mobilehospital.bean.visit.history.HistoryNote;
import com.brarevia.mobilehospital.bean.visit.history.HistoryRecord;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.inpatientstay.ImagingDetailQuery;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class XRayDetailUI extends Activity {

	private HistoryNote xrayInfo;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Built together with the activity so its callback holds this instance; the same handler is
	 * cancelled in onDestroy.
	 */
	private HttpResultListener requestHandler = new HttpResultListener(new XRayDetailCallback(this));
	
	private TextView diagnoseView;
	private TextView resultView;
	private TextView examIdView;
	private TextView examDateView;
	private TextView reportDateView;
	private TextView auditDateView;
	private TextView applyIdView;
	
	
	/**取消加载数据对话框*/
	public final void dismissProgress() {
		// Both the null check and the isShowing check are needed, so this can run before the
		// dialog is created or after it has closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**显示检查检验细节*/
	protected final void showDetail(HistoryRecord result) {
		diagnoseView.setText(result.getDiagnosis());
		resultView.setText(result.getMedication());
		examIdView.setText(result.getDate());
		examDateView.setText(result.getDoctor());
		// Dosage and frequency are joined with one space, as are notes and status below. A null
		// part appears as the text "null".
		reportDateView.setText(result.getDosage() + " " + result.getFrequency());
		auditDateView.setText(result.getNotes() + " " + result.getStatus());
		applyIdView.setText(result.getDepartment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xray_detail);
		((TextView) findViewById(R.id.title)).setText(R.string.xray_detail);
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		// All seven views are bound here, before the query is sent, so showDetail has its targets
		// when the reply arrives.
		diagnoseView = (TextView) findViewById(R.id.xray_detail_diagnose);
		resultView = (TextView) findViewById(R.id.xray_detail_result);
		examIdView = (TextView) findViewById(R.id.xray_detail_exam_id);
		examDateView = (TextView) findViewById(R.id.xray_detail_exam_date);
		reportDateView = (TextView) findViewById(R.id.xray_detail_report_date);
		auditDateView = (TextView) findViewById(R.id.xray_detail_audit_date);
		applyIdView = (TextView) findViewById(R.id.xray_detail_apply_id);
		
		xrayInfo = (HistoryNote) getIntent().getSerializableExtra("xray_info");
		// The title doubles as the EXAMID parameter, so an empty title is handled the same way as
		// a missing note.
		if (xrayInfo != null && !TextUtils.isEmpty(xrayInfo.getTitle())) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("SessionID", UserSession.loadUserInfo(this).sessionId);
			params.put("UserName", UserSession.loadUserInfo(this).userName);
			params.put("EXAMID", xrayInfo.getTitle());
			new ImagingDetailQuery(requestHandler, params, this);
			
			String title = getString(R.string.loading_text);
			// The dialog is created once and reused, and it is shown only if it is not already
			// visible.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}
			progressDialog.setMessage(title);
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} else {
			Toast.makeText(this, R.string.input_data_empty, Toast.LENGTH_SHORT).show();
			 // finish() after the toast ends the screen without sending any query.
			 finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The pending request is cancelled before the activity is torn down.
		requestHandler.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause call here pairs with the resume call in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
