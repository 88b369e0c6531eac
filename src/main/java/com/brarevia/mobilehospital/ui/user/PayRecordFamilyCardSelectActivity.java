/*
 * Lets the user pick one of the account's family health cards, either to hand it back to the
 * caller or to start binding it. Each onResume shows a spinner and starts FamilyCardListLoader
 * with the session ID and user name, and the reply reaches PayRecordFamilyCardCallback through the
 * handler field. The list starts empty in onCreate. A tap finishes with the card number as an OK
 * result, or opens UserBindHealthCardActivity when the card has no number.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.FamilyCardListLoader;
import com.brarevia.mobilehospital.ui.user.adapter.FamilyCardAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class PayRecordFamilyCardSelectActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView                titleView;
	private Button                  backButton;
	private ProgressDialog	        progressDialog;
	private Toast	toast;
	private ListView         listView;
	FamilyCardAdapter adapter;
    boolean isBindCard ;
    /**
     * Wraps the callback that receives the card list reply; it is built at field initialization,
     * so it exists before onResume starts the loader.
     */
    private	HttpResultListener handler	= new HttpResultListener(
    		new PayRecordFamilyCardCallback(this));
    
    /**
     * Checks for null and for isShowing, so calling it when nothing is on screen does nothing.
     */
    public final void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
    
    /**
     * Keeps one Toast and swaps its text, so a new message replaces the previous one instead of
     * queuing behind it.
     */
    final void showToast(int id) {
		String text = getString(id);
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), text,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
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
        // Defaults to false when the launching intent lacks the extra.
        isBindCard = getIntent().getBooleanExtra("isBindCard", false);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("选择健康卡");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        findViewById(R.id.settinglayout).setVisibility(View.VISIBLE);
        listView = (ListView) findViewById(R.id.lv_order_num);
        listView.setOnItemClickListener(this);
        adapter = new FamilyCardAdapter(this);
        // The adapter starts with an empty list, so rows appear only after the loader's reply is
        // handled.
        ArrayList<AccountInfo> cardList = new ArrayList<AccountInfo>();
        adapter.setItems(cardList);
		listView.setAdapter(adapter);
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.family_card_add_layout).setVisibility(View.GONE);
        findViewById(R.id.settinglayout).setVisibility(View.GONE);
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
    	Log.i("FamilyCardListActivity", String.valueOf(position));

		// Relies on the row view carrying its AccountInfo as a tag under R.id.family_card_id; a
		// row without that tag would throw on getCardNo.
		AccountInfo info = (AccountInfo)view.getTag(R.id.family_card_id);
		// A card with a number is returned to the caller. A card with an empty or null number is
		// sent to binding, and this activity stays open.
		if(!TextUtils.isEmpty(info.getCardNo())){
			Intent intent = new Intent();
			// The extra named cardName holds the card's getMobile value, the same value passed
			// first to the binding screen below.
			intent.putExtra("cardName", info.getMobile());
			intent.putExtra("healthCardId", info.getCardNo());
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else{
			UserBindHealthCardActivity.launch(this, info.getMobile(), info.getPatientId());
		}
    	return;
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
    	String loadingText = getResources().getString(R.string.loading_text);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		// Runs on every resume, so coming back from UserBindHealthCardActivity sends a fresh list
		// request.
		UserInfo info = UserSession.loadUserInfo(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SessionID", info.sessionId);
		params.put("UserName", info.userName);
		new FamilyCardListLoader(handler, params, this);
    }
}
