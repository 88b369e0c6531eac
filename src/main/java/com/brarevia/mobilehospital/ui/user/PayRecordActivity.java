/*
 * Lets a card holder search payment records between two dates. onCreate sets the range to the
 * month ending today. Tapping either date opens CalendayActivity with request code 1001 for the
 * start or 1002 for the end, and onActivityResult writes the picked date back without searching.
 * Search checks the range and sends a PrepaymentRequest whose reply reaches PayRecordCallback
 * through requestHolder. Row buttons carry tagged values that onClick hands to MZListActivity.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.a.a.patientaccount.PrepaymentRequest;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.ui.user.adapter.PayRecordAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PayRecordActivity extends Activity implements
		View.OnClickListener {

	private TextView titleView;

	private Button backButton;

	private Button settingsButton;

	private ListView listView;
	/**
	 * Package-visible, so helper classes in this package can reach the adapter.
	 */
	PayRecordAdapter adapter;

	private TextView startTimeView, endTimeView;

	private RelativeLayout startTimeLayout, endTimeLayout;

	private Button searchButton;

	private AccountInfo cardItemInfo;

	String tag = PayRecordActivity.class.getSimpleName();

	private HttpResultListener requestHolder = new HttpResultListener(
			new PayRecordCallback(this));

	private ProgressDialog progressDialog;

	/**
	 * Sent as the type extra when a row opens MZListActivity.
	 */
	public static final String PAY_RECORD = "pay_record";

	private Toast toast;

	/**
	 * A static forwarder, so code holding the activity can show a message on it.
	 */
	static void displayMessage(PayRecordActivity activity, String text) {
		activity.showMessage(text);
	}

	void showMessage(String text) {
		// One Toast is reused, so a new message replaces the current text instead of queuing.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), text,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	public final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final void showMessageRes(int resId) {
		showMessage(getString(resId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_record);
		cardItemInfo = (AccountInfo) getIntent().getSerializableExtra(
				"cardItemInfo");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_pay_record);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(this);
		startTimeView = (TextView) findViewById(R.id.tv_startTime);
		startTimeLayout = (RelativeLayout) findViewById(R.id.layout_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_endTime);
		endTimeLayout = (RelativeLayout) findViewById(R.id.layout_end_time);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		searchButton = (Button) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new PayRecordAdapter(this);
		listView.setAdapter(adapter);
		// The list starts empty until a search returns.
		ArrayList temps = new ArrayList();
		adapter.setItems(temps);
		// The end date is formatted first, then the same Calendar is moved back one month for the
		// start, so this order matters. Calendar.add clamps the day to the target month, so from
		// the 31st into a 30-day month gives the 30th.
		Calendar currentCalendar = Calendar.getInstance();
		endTimeView.setText(DateUtils.formatDate(currentCalendar.getTime()));
		currentCalendar.add(Calendar.MONTH, -1);
		startTimeView.setText(DateUtils.formatDate(currentCalendar.getTime()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1001 sets the start and 1002 the end. A cancelled pick leaves the text unchanged,
		// and no query is sent here.
		if (requestCode == 1001
				&& resultCode == Activity.RESULT_OK) {
			String defaultStartDate = data
					.getStringExtra("date");
			startTimeView.setText(defaultStartDate);
		} else if (requestCode == 1002
				&& resultCode == Activity.RESULT_OK) {
			String defautlEndDate = data.getStringExtra("date");
			endTimeView.setText(defautlEndDate);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		String preno;
		String outPreNo;
		String data;
		switch (v.getId()) {
		// The row button carries three tags keyed by view ids: layout_preno, bt_clinic_select and
		// tv_pay_record_date. They are passed to MZListActivity.start in that order, so the
		// layout_preno value fills its outPreNo parameter and the bt_clinic_select value fills its
		// preNo parameter.
		case R.id.bt_clinic_select:
			preno = (String) v.getTag(R.id.layout_preno);
			outPreNo = (String) v.getTag(R.id.bt_clinic_select);
			data = (String) v.getTag(R.id.tv_pay_record_date);
			MZListActivity.start(this, cardItemInfo, preno, outPreNo,
					PAY_RECORD, data);
			break;
		case R.id.settings:
			// A logged-in user goes to the user center; anyone else goes to the login screen.
			if (UserSession.isLoggedIn(this)) {
				UserCenterActivity.start(this);
			} else {
				UserLoginActivity.start(this);
			}
			break;
		case R.id.layout_start_time:
			intent = new Intent(this, CalendayActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("selectedCal", startTimeView
					.getText().toString());
			startActivityForResult(intent, 1001);
			break;
		case R.id.layout_end_time:
			intent = new Intent(this, CalendayActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("selectedCal", endTimeView.getText()
					.toString());
			startActivityForResult(intent, 1002);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.search:
			// Three checks run in order: missing start, missing end, then start after end. Each
			// one shows a toast and returns before any request is built.
			if (TextUtils.isEmpty(startTimeView.getText())) {
				Toast.makeText(this, R.string.choose_start_time_text,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(endTimeView.getText())) {
				Toast.makeText(this, R.string.choose_end_time_text,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!DateUtils.isDateNotAfter(startTimeView.getText()
					.toString().trim(), endTimeView.getText().toString().trim())) {
				Toast.makeText(this, R.string.time_not_true, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			// When the session's realName equals the card's mobile, the session's userName and
			// healthCardId are sent. Otherwise the card's mobile and card number are sent under
			// those keys.
			if (UserSession.loadUserInfo(this).realName.equals(cardItemInfo.getMobile())) {
				params.put("userName", UserSession
						.loadUserInfo(this).userName);
				params.put("healthCardId", UserSession
						.loadUserInfo(this).healthCardId);
			} else {
				params.put("userName", cardItemInfo
						.getMobile());
				params.put("healthCardId", cardItemInfo
						.getCardNo());
			}
			// The dates go out exactly as the views show them, in the DateUtils format they were
			// set with.
			params.put("startDate", startTimeView.getText()
					.toString());
			params.put("endDate", endTimeView.getText()
					.toString());
			// The reply comes back through requestHolder to PayRecordCallback.
			new PrepaymentRequest(requestHolder, params, this);
			break;
		}
	}

}
