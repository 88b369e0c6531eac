/*
 * Lists imaging examinations for the signed-in health card over a chosen date range. The back
 * button, both date rows and the search button share backClickListener, an XRayCheckClickListener
 * built with this activity. startSearch sends an ImagingListQuery whose reply reaches
 * XRayCheckCallback through requestController. The adapter, text views, dialog and sortComparator
 * are package-private, so classes in this package can reach them. onActivityResult writes dates
 * returned for request codes 1001 and 1002 into the start and end fields.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.a.a.inpatientstay.ImagingListQuery;
import com.brarevia.mobilehospital.ui.check.adapter.XRayCheckAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 影像检查主界面
 */
public class XRayCheckUI extends Activity {
	
	private ListView listView;
	XRayCheckAdapter adapter;
	
	private RelativeLayout startTimeLayout, endTimeLayout;
	TextView startTimeView, endTimeView;
	ProgressDialog progressDialog;
	
	Comparator sortComparator = new XRayRecordComparator(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xray_check);

		// 标题
		((TextView) findViewById(R.id.title))
				.setText(R.string.yingxiang_check);

		// 返回键
		findViewById(R.id.back).setOnClickListener(backClickListener);
		// 隐藏设置布局
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		startTimeView = (TextView)  findViewById(R.id.tv_startTime);
		startTimeLayout = (RelativeLayout) findViewById(R.id.layout_start_time);
		endTimeView = (TextView)  findViewById(R.id.tv_endTime);
		endTimeLayout = (RelativeLayout) findViewById(R.id.layout_end_time);
		// One listener serves the back button, both date rows and search, so any change to it
		// affects all four views.
		startTimeLayout.setOnClickListener(backClickListener);
		endTimeLayout.setOnClickListener(backClickListener);
		findViewById(R.id.search).setOnClickListener(backClickListener);
		listView = (ListView) findViewById(R.id.xray_departlist);
		adapter = new XRayCheckAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new XRayItemClickListener(this));
		// Default range: end is today and start is one month earlier, with Calendar.add clamping
		// the day to the shorter month.
		Calendar c = Calendar.getInstance();
		endTimeView.setText(DateUtils.formatDate(c.getTime()));
		c.add(Calendar.MONTH, -1);
		startTimeView.setText(DateUtils.formatDate(c.getTime()));
	}

	private View.OnClickListener backClickListener = new XRayCheckClickListener(this);

	HttpResultListener requestController = new HttpResultListener(new XRayCheckCallback(this));

	/**
	 * 按所选时间段发起查询
	 */
	void startSearch() {
		// Keys use SessionID and UserName casing, and the dates go out exactly as shown on screen.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SessionID", UserSession.loadUserInfo(this).sessionId);
		params.put("UserName", UserSession.loadUserInfo(this).userName);
		params.put("INBEGINTIME", startTimeView.getText().toString());
		params.put("INENDTIME", endTimeView.getText().toString());
		params.put("INCARDNO", UserSession.loadUserInfo(this).healthCardId);
		// 请求网络
		new ImagingListQuery(requestController, params, this);
		// The dialog is created on the first search and reused afterwards.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_text));
		progressDialog.show();
	}
	
	/****************时间选择*******************/
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK updates a field: 1001 sets the start date and 1002 the end date.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			startTimeView.setText(date);
		} else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			endTimeView.setText(date);
		}
	}
	
	/*****************时间选择****************************/
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the controller that startSearch hands to every query.
		requestController.cancel();
	}
	
	/** 
	 * 关闭ProgressDialog
	 */
	final public void dismissProgressDialog() {
		// Precondition: startSearch has already created the dialog.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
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
