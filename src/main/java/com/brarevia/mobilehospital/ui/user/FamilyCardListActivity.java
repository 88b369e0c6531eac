/*
 * Shows the account's family cards and routes each row to a detail screen or a binding screen.
 * onCreate attaches an empty adapter and the click handlers. The list itself is requested in
 * onResume with the stored session ID and user name, and FamilyCardListCallback receives the reply
 * through listRequest. A row with a card number opens UserCardInfoActivity, a row without one
 * opens the health card binding screen, and the add row offers a choice between having a card
 * already and not having one.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.FamilyCardListLoader;
import com.brarevia.mobilehospital.ui.user.adapter.FamilyCardAdapter;
import com.brarevia.mobilehospital.widget.BottomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FamilyCardListActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	FamilyCardAdapter cardAdapter;

	BottomDialog addCardDialog;

	private ProgressDialog progressDialog;

	private TextView titleText;

	private Toast toast;

	private Button backButton;

	private ListView cardListView;

	/**
	 * Created with this activity during construction, before any view has been looked up.
	 */
	private HttpResultListener listRequest = new HttpResultListener(
			new FamilyCardListCallback(this));

	/**
	 * Does nothing when the dialog was never created or is not showing.
	 */
	static void dismissAddCardDialog(FamilyCardListActivity activity) {
		if (activity.addCardDialog != null
				&& activity.addCardDialog.isShowing()) {
			activity.addCardDialog.dismiss();
		}
	}

	public final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Reuses one Toast, so consecutive messages replace each other's text instead of creating new
	 * toasts.
	 */
	final void showToastById(int id) {
		String string = getString(id);
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), string,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(string);
		}
		toast.show();
	}

	private View.OnClickListener dialogClickListener = new FamilyCardListClickListener(
			this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.family_card_add_layout:
			// The dialog object is created once, but the content view is inflated again on every
			// tap, so labels and listeners are set on new buttons each time; all three use
			// dialogClickListener.
			if (addCardDialog == null) {
				addCardDialog = new BottomDialog(this);
			}
			View view = LayoutInflater.from(this).inflate(
					R.layout.alert_dialog, null);
			addCardDialog.setDialogContent(view);
			addCardDialog.fitToScreenWidth();
			Button haveCardBtn = (Button) view.findViewById(R.id.btn_first);
			Button noCardBtn = (Button) view.findViewById(R.id.btn_second);
			Button cancel = (Button) view.findViewById(R.id.btn_cancel);
			haveCardBtn.setText("已办理健康卡");
			noCardBtn.setText("未办理健康卡");
			haveCardBtn.setOnClickListener(dialogClickListener);
			noCardBtn.setOnClickListener(dialogClickListener);
			cancel.setOnClickListener(dialogClickListener);
			addCardDialog.show();
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_card_list);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("家人健康卡管理");
		backButton = ((Button) findViewById(R.id.back));
		backButton.setOnClickListener(this);
		findViewById(R.id.settinglayout).setVisibility(View.VISIBLE);

		cardListView = (ListView) findViewById(R.id.lv_order_num);
		cardListView.setOnItemClickListener(this);

		// The adapter starts with an empty list, so the ListView can render before the load
		// started in onResume returns.
		cardAdapter = new FamilyCardAdapter(this);
		ArrayList<AccountInfo> items = new ArrayList<AccountInfo>();
		cardAdapter.setItems(items);
		cardListView.setAdapter(cardAdapter);

		progressDialog = new ProgressDialog(this);

		findViewById(R.id.family_card_add_layout).setOnClickListener(this);
		findViewById(R.id.settinglayout).setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's AccountInfo is read from the view tag stored under R.id.family_card_id, not
		// looked up by position, which is only logged.
		Log.i("FamilyCardListActivity", String.valueOf(position));
		AccountInfo cardInfo = (AccountInfo) view
				.getTag(R.id.family_card_id);
		// When the card number is present, the info screen opens with IS_FAMILY true and the whole
		// AccountInfo; when it is empty, the member's mobile and patient ID go to
		// UserBindHealthCardActivity.launch.
		if (!TextUtils.isEmpty(cardInfo.getCardNo())) {
			Intent intent = new Intent(this, UserCardInfoActivity.class);
			intent.putExtra("IS_FAMILY", true);
			intent.putExtra("cardInfo", cardInfo);
			startActivity(intent);
		} else {
			UserBindHealthCardActivity.launch(FamilyCardListActivity.this,
					cardInfo.getMobile(), cardInfo.getPatientId());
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
		getResources().getString(R.string.loading_text);
		// Because the load runs in onResume, it repeats each time the screen returns to the
		// foreground, for example after the card info or binding screen closes, and the spinner
		// shows first every time.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_text));
		progressDialog.show();
		UserInfo userInfo = UserSession.loadUserInfo(this);
		HashMap<String, String> param = new HashMap<String, String>();
		// The session ID and user name come from the stored UserInfo; FamilyCardListLoader replies
		// to listRequest.
		param.put("SessionID", userInfo.sessionId);
		param.put("UserName", userInfo.userName);
		new FamilyCardListLoader(listRequest, param, this);
		MobclickAgent.onResume(this);
	}

}
