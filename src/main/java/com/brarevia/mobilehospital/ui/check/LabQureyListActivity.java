/*
 * Lets the user pick a date range and list lab results for the signed-in health card. Each date
 * row opens CalendayActivity for a result: request code 1001 means the start field and 1002 the
 * end field, and onActivityResult writes the returned date into the matching text view. The search
 * button validates the two fields, shows a spinner and sends an InpatientStayRequest. Its answer
 * goes through requestController to LabQueryListCallback. The adapter, the row click listener and
 * sortComparator are each built with this activity, so they can reach its views and dialog.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.inpatientstay.InpatientStayRequest;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.ui.check.adapter.LabResultAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;

public class LabQureyListActivity extends FragmentActivity implements View.OnClickListener{
	
	private TextView startTimeView, endTimeView;
	private RelativeLayout startTimeLayout, endTimeLayout;
	private Button searchButton;
	private ListView listView;
	private TextView nameView;
	private TextView timeView;
	private TextView noView;
	LabResultAdapter adapter;
	
	private HttpResultListener requestController;
	private ProgressDialog progressDialog;
	private int selectedPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lab_query_list);
		
		progressDialog = new ProgressDialog(this);
		startTimeView = (TextView)  findViewById(R.id.tv_startTime);
		startTimeLayout = (RelativeLayout) findViewById(R.id.layout_start_time);
		endTimeView = (TextView)  findViewById(R.id.tv_endTime);
		endTimeLayout = (RelativeLayout) findViewById(R.id.layout_end_time);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		searchButton = (Button) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		// The first three entries of R.array.title_check label the name, time and number columns,
		// so the array needs at least three items.
		String[] nameArray = getResources().getStringArray(R.array.title_check);
		nameView = (TextView) findViewById(R.id.name);
		nameView.setText(nameArray[0]);
		timeView = (TextView) findViewById(R.id.time);
		timeView.setText(nameArray[1]);
		noView = (TextView) findViewById(R.id.no);
		noView.setText(nameArray[2]);
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new LabResultAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LabQueryItemClickListener(this));
		// responseListener is assigned by a field initializer at construction, so it is ready here
		// although it is declared further down.
		requestController = new HttpResultListener(responseListener); 
		
		// Default range is one month ending today. Calendar.add clamps the day, so a 31st moves to
		// the last day of a shorter previous month.
		Calendar cDefault = Calendar.getInstance();
		endTimeView.setText(DateUtils.formatDate(cDefault.getTime()));
		cDefault.add(Calendar.MONTH, - 1);
		startTimeView.setText(DateUtils.formatDate(cDefault.getTime()));
	}
	
	@Override
	protected void onDestroy() {
		requestController.cancel();
		super.onDestroy();
	}
	/*******************时间选择****************/
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return updates a field; a cancelled picker leaves the previous text in
		// place.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			startTimeView.setText(date);
		} else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			endTimeView.setText(date);
		}
	}
	
	/*****************时间选择*********************/


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_start_time:
			//开始时间
			Intent intent = new Intent(this, CalendayActivity.class);
			intent.putExtra("type", 0);
			// The text already shown goes along as selectedCal, and type 0 is sent with both
			// pickers.
			intent.putExtra("selectedCal", startTimeView.getText().toString());
			startActivityForResult(intent, 1001);
			break;
		case R.id.layout_end_time:
			//结束时间
			Intent intent2 = new Intent(this, CalendayActivity.class);
			intent2.putExtra("type", 0);
			intent2.putExtra("selectedCal", endTimeView.getText().toString());
			startActivityForResult(intent2, 1002);
			break;
		case R.id.search:
			//查询
			if (TextUtils.isEmpty(startTimeView.getText())) {
				Toast.makeText(this, R.string.choose_start_time_text, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(endTimeView.getText())) {
				Toast.makeText(this, R.string.choose_end_time_text, Toast.LENGTH_SHORT).show();
			} else if (!DateUtils.isDateNotAfter(startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim())) {
				Toast.makeText(LabQureyListActivity.this, getResources()
						.getString(R.string.time_not_true), Toast.LENGTH_SHORT).show();
			} else {
				if (null == progressDialog) {
					progressDialog = new ProgressDialog(LabQureyListActivity.this);
				}
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(getResources().getString(
						R.string.loading_text));
				progressDialog.show();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
				params.put("USERNAME", UserSession.loadUserInfo(this).userName);
				// Hyphens are removed from both dates before sending, so a hyphen-separated date
				// goes out as digits only.
				params.put("INBEGINTIME", startTimeView.getText().toString().replaceAll("-", ""));
				params.put("INENDTIME", endTimeView.getText().toString().replaceAll("-", ""));
				// The card number comes from the saved user info, not from anything on the screen.
				params.put("INCARDNO", UserSession.loadUserInfo(this).healthCardId);
				new InpatientStayRequest(requestController, params, getApplicationContext());
			}
			break;
		}
	}
	private ResultCallback responseListener = new LabQueryListCallback(this);

	/** 
	 * 关闭ProgressDialog
	 */
	final public void dismissProgressDialog() {
		// Does nothing if the dialog is already closed, so a second call is harmless.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	Comparator sortComparator = new LabQueryComparator(this);

}
