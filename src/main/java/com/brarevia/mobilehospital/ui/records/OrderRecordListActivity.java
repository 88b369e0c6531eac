/*
 * Lists one card's appointment records. onCreate builds the list, its adapter and a row-click
 * listener, then shows a spinner. Each onResume reads the card from the cardItemInfo extra and
 * sends a query whose result reaches OrderListCallback through queryRequest. Returning from the
 * detail screen with RESULT_OK removes the row at the returned position. dismissProgress is
 * public, and adapter, records and cardItem are package-private.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.task.SessionInfoTask;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预约记录列表
 * 
 */
public class OrderRecordListActivity extends Activity implements
		View.OnClickListener {
	private TextView titleView;
	private Button backButton;
	private ListView listView;
	OrderRecordListAdapter adapter;
	private ProgressDialog progressDialog;

	private TextView leftTitleView, rightTitleView, middleTitleView;

	private FrameLayout settingLayout;

	ArrayList records = new ArrayList();

	/**
	 * Re-read from the intent on every resume.
	 */
	AccountInfo cardItem;

	/**
	 * Cancelled in onDestroy so no result arrives after the screen is gone.
	 */
	private HttpResultListener queryRequest = new HttpResultListener(
			new OrderListCallback(this));

	public final void dismissProgress() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Matches the 1001 request code used by OrderRecordDetailActivity.start(), and the
		// returned data must be non-null. Position 2 removes the third row and refreshes the list;
		// -1 leaves the list unchanged.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			int position = data.getIntExtra("reservate_position",
					-1);
			if (position != -1) {
				adapter.getItems().remove(position);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_common_list);
		progressDialog = new ProgressDialog(this);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		titleView = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_view);
		leftTitleView = (TextView) findViewById(R.id.title_left);
		rightTitleView = (TextView) findViewById(R.id.title_right);
		middleTitleView = (TextView) findViewById(R.id.title_middle);

		leftTitleView.setText(getResources().getString(
				R.string.reservation_date_text));
		middleTitleView.setText("科室名称");
		rightTitleView.setText("是否已缴费");
		titleView.setText(getResources().getString(
				R.string.reservation_record_text));

		adapter = new OrderRecordListAdapter(this);
		listView.setAdapter(adapter);
		// Row taps go to a listener that is given this activity.
		listView.setOnItemClickListener(new OrderRecordItemClickListener(this));

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_text));
		// The spinner is shown only here and is closed through dismissProgress.
		progressDialog.show();
	}

	@Override
	protected void onDestroy() {
		queryRequest.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MobclickAgent pause and resume calls are paired across onPause and onResume for
		// session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Because this runs on every resume, the query is sent again each time the screen returns
		// to the foreground, such as after the detail screen closes. The cardItemInfo extra must
		// be present.
		cardItem = (AccountInfo) getIntent().getSerializableExtra(
				"cardItemInfo");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("INCARDNO", cardItem.getCardNo());
		// Keeps only the first ten characters of DateUtils.getCurrentDateTime().
		params.put("INCLINICDATE", DateUtils.getCurrentDateTime().substring(0, 10));
		params.put("INQUERYFLAG", "2");
		params.put("CARDNOTYPE", "0");
		// Later resumes send the query without showing the spinner again.
		new SessionInfoTask(params, queryRequest, this);

	}

}
