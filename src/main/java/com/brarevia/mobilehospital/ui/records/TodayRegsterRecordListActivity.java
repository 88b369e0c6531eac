/*
 * Lists a card's register records and keeps the list in step with the detail screen. onCreate sets
 * up the headers, adapter and item click handler and shows a loading dialog. onResume sends the
 * history query for the card taken from the intent, and the reply goes through requestTask to
 * TodayRegisterListCallback. onActivityResult removes a row that the detail screen reports as
 * gone.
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
import com.brarevia.mobilehospital.component.network.task.RegisterHistoryLoader;
import com.brarevia.mobilehospital.ui.records.adapter.OrderRecordAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class TodayRegsterRecordListActivity extends Activity implements View.OnClickListener{
	private Button backButton;
	private TextView titleView;
	private FrameLayout settingLayout;
	private ListView listView;
	private TextView leftTitleView;
	private TextView rightTitleView;
	private TextView middleTitleView;
	private ProgressDialog progressDialog;
	ArrayList records = new ArrayList();
	AccountInfo cardItem;
	/**
	 * Built at field initialisation with this screen as the callback target, and cancelled in
	 * onDestroy.
	 */
	private HttpResultListener requestTask = new HttpResultListener( new TodayRegisterListCallback(this) );
	
	/**
	 * Requires onCreate to have created the dialog first.
	 */
	public final void dismissProgress() {
		if (this.progressDialog.isShowing())
			this.progressDialog.dismiss();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the request code that TodayRegsterRecordDetailActivity.start uses; only a
		// RESULT_OK reply with a valid reservate_position removes a row.
		if ((requestCode == 1001))
		{
			if(resultCode == Activity.RESULT_OK)
			{
				final int position = data.getIntExtra("reservate_position",-1);
				if (position != -1)
				{
					// Removes the row straight from the adapter's item list and then refreshes the
					// view, so the row disappears without a new query.
					recordAdapter.getItems().remove(position);
					recordAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
    OrderRecordAdapter recordAdapter;
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
            finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_common_list);
		this.progressDialog = new ProgressDialog(this);
		
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		titleView = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_view);
		leftTitleView = (TextView) findViewById(R.id.title_left);
		rightTitleView = (TextView) findViewById(R.id.title_right);
		middleTitleView = (TextView) findViewById(R.id.title_middle);
		
		leftTitleView.setText(getResources().getString(R.string.reservation_date_text));
		middleTitleView.setText("科室名称");
		rightTitleView.setText("是否接诊");
		titleView.setText(getResources().getString(R.string.history_regster_record_text));
		
		recordAdapter = new OrderRecordAdapter(this);
		listView.setAdapter(recordAdapter);
		listView.setOnItemClickListener(new TodayRegisterItemClickListener(this));
		
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    this.progressDialog.setMessage(getResources().getString(R.string.loading_text));
	    // The loading dialog opens here, before onResume sends the query.
	    this.progressDialog.show();
	}
	@Override
	protected void onDestroy() {
		requestTask.cancel();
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
		
		// The query runs on every resume, so it repeats after returning from the detail screen or
		// from the background.
		cardItem = (AccountInfo) getIntent().getSerializableExtra("cardItemInfo");
		HashMap params = new HashMap();
		params.put("INCARDNO", cardItem.getCardNo());
		// The card number type is sent as a fixed code.
		params.put("CARDNOTYPE", "C0514A");
		new RegisterHistoryLoader( params, requestTask , this );
	}
	
	
}
