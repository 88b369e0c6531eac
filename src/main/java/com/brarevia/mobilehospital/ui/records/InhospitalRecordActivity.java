/*
 * Shows the signed-in user's inpatient records in a list. On creation it sends a card-info request
 * keyed by the session's health card, and the result goes to InhospitalRecordCallback through the
 * HTTP listener. Tapping a row opens EvaluationActivity for that record. The adapter and records
 * fields are package-private, and the listener created in onCreate is cancelled in onDestroy.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.record.RecordItemList;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.a.a.xml.CardInfoRequest;
import com.brarevia.mobilehospital.ui.evelation.EvaluationActivity;
import com.brarevia.mobilehospital.ui.records.adapter.InpatientRecordAdapter;
import com.brarevia.mobilehospital.ui.records.adapter.ItemClickListener;

import java.util.HashMap;

/**
 * 住院记录
 * 
 */
public class InhospitalRecordActivity extends Activity implements
		View.OnClickListener, ItemClickListener {
	private FrameLayout settingLayout;
	private TextView titleView;
	private Button backButton;
	private ListView listView;
	InpatientRecordAdapter adapter;
	private ProgressDialog progressDialog;
	private HttpResultListener request;

	/**
	 * This class only reads it, in click(), by row position, so it must hold the rows before any
	 * row can be tapped.
	 */
	RecordItemList records;

	/**
	 * Built when the field initialises, with a reference to this activity; onCreate wraps it in
	 * the HTTP listener.
	 */
	private ResultCallback callback = new InhospitalRecordCallback(this);

	/**
	 * Relies on onCreate having created the dialog, and dismisses it only while it is showing.
	 */
	public final void dismissLoading() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * The tapped view's tag carries its Integer row index. With tag 2, record 2's code becomes
	 * departmentName and its name becomes date, while doctorName is always "-" and type is always
	 * "1".
	 */
	@Override
	public void click(View v) {
		Intent intent = new Intent(InhospitalRecordActivity.this,
				EvaluationActivity.class);
		intent.putExtra("departmentName",
				records.getItem(((Integer) v.getTag())).code);
		intent.putExtra("doctorName", "-");
		intent.putExtra("type", "1");
		intent.putExtra("date", records.getItem(((Integer) v.getTag())).name);
		startActivity(intent);
	}

	/**
	 * Closes this screen only when request code 1001 comes back with RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			finish();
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
		setContentView(R.layout.activity_inhospital_record_list);
		progressDialog = new ProgressDialog(this);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_view);
		titleView.setText(getResources().getString(
				R.string.hospitalization_record_text));
		// The activity is passed both as the context and as the ItemClickListener, so row taps
		// arrive in click().
		adapter = new InpatientRecordAdapter(this, this);
		listView.setAdapter(adapter);

		request = new HttpResultListener(callback);

		// The request is sent only when a health card id is stored. Otherwise a toast asks the
		// user to bind a card, no spinner is shown and the list stays empty.
		if (!TextUtils.isEmpty(UserSession.loadUserInfo(this).healthCardId)) {
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getResources().getString(
					R.string.loading_text));
			progressDialog.show();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
			params.put("USERNAME", UserSession.loadUserInfo(this).userName);
			params.put("INCARDNO", UserSession.loadUserInfo(this).healthCardId);
			// The request object is not kept; its result reaches this screen only through the
			// listener passed in.
			new CardInfoRequest(request, params, getApplicationContext());
		} else {
			Toast.makeText(this, "请先绑定就诊卡", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels before the activity is torn down so the callback is not handed a destroyed
		// screen.
		request.cancel();
		super.onDestroy();
	}

}
