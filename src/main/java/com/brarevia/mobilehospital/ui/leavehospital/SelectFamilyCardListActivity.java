/*
 * Lets the signed-in user pick a family health card. Each onResume shows a spinner and reloads the
 * card list for the session's user through queryRequest, whose result goes to
 * FamilyCardListCallback. Tapping a row that has a card number looks that card up through
 * selectRequest and FamilyCardQueryCallback. A row without a card number opens the bind-card
 * screen with the row's mobile and patient id. Both callbacks are constructed with this activity.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.FamilyCardListLoader;
import com.brarevia.mobilehospital.component.remote.task.HealthCardLoader;
import com.brarevia.mobilehospital.ui.user.UserBindHealthCardActivity;
import com.brarevia.mobilehospital.ui.user.adapter.FamilyCardAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectFamilyCardListActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private TextView titleView;
	private Button backButton;
	private ListView listView;
	/*adapter of ListView*/
	FamilyCardAdapter adapter;
	private ProgressDialog loadingDialog;
	/**
	 * Two separate listeners let list loading and card lookup each reach their own callback.
	 */
	private HttpResultListener queryRequest = new HttpResultListener(new FamilyCardListCallback(this));
	private HttpResultListener selectRequest = new HttpResultListener(new FamilyCardQueryCallback(this));
	
	/**
	 * A single Toast is reused: later messages update its text and show it again instead of
	 * creating new toasts.
	 */
	private Toast toast;

	void showToast(String content) {
		if(toast == null) {
			// The toast is built with the application context rather than this activity.
			toast = Toast.makeText(getApplicationContext(),content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
		}
		
		toast.show();
	}
	
	public final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	final void showToastResource(int toastResId) {
		showToast(getString(toastResId));
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back :
			this.finish();
			break;
		default :
			break;
		}
	}
	
	/*healthCard informantion*/
	CardInfo healthCard;
	/**
	 * selected familycard
	 */
	AccountInfo selectedCard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_card_list);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("健康卡选择");

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		findViewById(R.id.settinglayout).setVisibility(Button.VISIBLE);
		
		listView = (ListView) findViewById(R.id.lv_order_num);
		listView.setOnItemClickListener(this);
		adapter = new FamilyCardAdapter(this);
		ArrayList<AccountInfo> items = new ArrayList<AccountInfo>();
		adapter.setItems(items);
		listView.setAdapter(adapter);
		
		// The dialog is created here, so onResume normally reuses it and its null check is only a
		// fallback.
		loadingDialog = new ProgressDialog(this);
		
		findViewById(R.id.family_card_add_layout).setVisibility(View.GONE);
		// This GONE overrides the VISIBLE set above, so the settings area ends up hidden, as does
		// the add-card row.
		findViewById(R.id.settinglayout).setVisibility(View.GONE);
	}


	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Log.i("FamilyCardListActivity", String.valueOf(position));
		// The card is read from the row view's tag under R.id.family_card_id, not from the adapter
		// item at position.
		selectedCard = (AccountInfo)view.getTag(R.id.family_card_id);
		if(!TextUtils.isEmpty(selectedCard.getCardNo())){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("INCARDNO", selectedCard.getCardNo());
			params.put("CARDNOTYPE", "C0514A");
			// FamilyCardQueryCallback reports the result and finishes.
			new HealthCardLoader(this, params, selectRequest);
		}else{
			// An empty or null card number opens UserBindHealthCardActivity with the row's mobile
			// and patient id instead of starting a lookup.
			UserBindHealthCardActivity.launch(this,selectedCard.getMobile(),
					selectedCard.getPatientId());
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
		
		getResources().getString(R.string.loading_text);
		// Every resume shows the spinner and reloads the list, so coming back from the bind screen
		// refreshes the cards.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getString(R.string.loading_text));
		loadingDialog.show();
		
		// Needs a stored UserInfo, whose session id and user name become the SessionID and
		// UserName parameters.
		UserInfo userInfo = UserSession.loadUserInfo(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SessionID", userInfo.sessionId);
		params.put("UserName", userInfo.userName);
		new FamilyCardListLoader(queryRequest, params, this);
		
	}
	
}
