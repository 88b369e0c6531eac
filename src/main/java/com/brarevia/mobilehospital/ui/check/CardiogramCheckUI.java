/*
 * Lists ECG check records for the current user within a date range. onCreate wires the title bar,
 * both date fields and the search button to one CardiogramCheckClickListener, and fills the fields
 * with a default range covering the past month. sendQuery then sends a CardiogramListQuery with
 * the session user's details and both field texts. Its reply reaches CardiogramCheckCallback
 * through requestController. Dates chosen in a picker come back through onActivityResult and
 * replace the field text.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.inpatientstay.CardiogramListQuery;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.ui.check.adapter.ECGCheckAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 心电图检查列表界面
 */
public class CardiogramCheckUI extends Activity {

	/**
	 * These fields are package-visible, so the helper classes in this package that receive this
	 * activity can reach them.
	 */
	ECGCheckAdapter adapter;
	TextView startTimeView, endTimeView;
	Comparator comparator = new CardiogramCheckComparator(this);
	private ProgressDialog progressDialog;

	/**
	 * Shared by back, both date fields and the search button.
	 */
	private View.OnClickListener clickListener = new CardiogramCheckClickListener(this);

	/**
	 * Built at field initialisation, so it exists before onCreate and onDestroy can always cancel
	 * it.
	 */
	private HttpResultListener requestController = new HttpResultListener(new CardiogramCheckCallback(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardiogram_check);
		((TextView) findViewById(R.id.title)).setText(R.string.xindian_check_text);
		findViewById(R.id.back).setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

		startTimeView = (TextView) findViewById(R.id.tv_startTime);
		endTimeView = (TextView) findViewById(R.id.tv_endTime);
		findViewById(R.id.layout_start_time).setOnClickListener(clickListener);
		findViewById(R.id.layout_end_time).setOnClickListener(clickListener);
		findViewById(R.id.search).setOnClickListener(clickListener);

		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = new ECGCheckAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CardiogramItemClickListener(this));

		Calendar c = Calendar.getInstance();
		endTimeView.setText(DateUtils.formatDate(c.getTime()));
		// Calendar.add(MONTH, -1) keeps the day of the month and clamps it when the previous month
		// is shorter. For example, the 31st becomes the 30th, or the last day of February.
		c.add(Calendar.MONTH, -1);
		startTimeView.setText(DateUtils.formatDate(c.getTime()));
	}

	/** 按所选时间段发起查询 */
	final void sendQuery() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The session id, user name and health card id all come from the saved UserInfo; the date
		// fields are sent exactly as displayed.
		params.put("SessionID", UserSession.loadUserInfo(this).sessionId);
		params.put("UserName", UserSession.loadUserInfo(this).userName);
		params.put("INBEGINTIME", startTimeView.getText().toString());
		params.put("INENDTIME", endTimeView.getText().toString());
		params.put("INCARDNO", UserSession.loadUserInfo(this).healthCardId);
		new CardiogramListQuery(requestController, params, this);
		// The dialog is created once and reused, so repeated searches show the same dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
	}

	final void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 returns the start date and 1002 the end date. A cancelled picker gives a result
		// other than RESULT_OK, and the field keeps its text.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			startTimeView.setText(data.getStringExtra("date"));
		} else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
			endTimeView.setText(data.getStringExtra("date"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Here super.onDestroy runs first, then any pending request is cancelled.
		requestController.cancel();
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
