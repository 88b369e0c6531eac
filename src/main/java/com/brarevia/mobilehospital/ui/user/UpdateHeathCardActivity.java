/*
 * Shows one bound health card from the CARD_ITEM_INFO extra and lets the user unbind it after
 * confirming. onResume reloads the card from the intent and fills the name and case-code fields.
 * The remove button opens a dialog whose OK handler is UpdateHealthCardConfirmListener. unbindCard
 * sends UnbindHealthCardLoader with the session and card identifiers, and the reply goes to
 * UpdateHealthCardCallback through unbindHandler. Any returned activity result closes the screen.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.UnbindHealthCardLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UpdateHeathCardActivity extends Activity implements View.OnClickListener {
	private Button                  backButton;
	private EditText                nameEdit;
	private EditText                idNoEdit;
	private EditText                caseCodeEdit;
	private EditText                homeTelEdit;
	private TextView                titleView;
	private Toast					toast;
	ProgressDialog progressDialog;
    /**
     * Set in onResume, not onCreate, so it is null until the first resume; onClick and unbindCard
     * read it after that.
     */
    AccountInfo cardItem;
    
    /**
     * onResume casts this extra back and dereferences it, so launching without it throws.
     */
    public static void start(Context context, AccountInfo cardItem) {
		Intent intent = new Intent(context, UpdateHeathCardActivity.class);
		intent.putExtra("CARD_ITEM_INFO", cardItem);
		context.startActivity(intent);
	}
	
	// Sends the request that removes the shown card from the account
	void unbindCard() {
		// onCreate never builds the dialog, so the first call here creates it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		UserInfo info = UserSession.loadUserInfo(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SessionID", info.sessionId);
		params.put("UserName", info.userName);
		// PatientCardID comes from the card's getPatientId and PatientIDCard from its getAddress.
		params.put("PatientCardID", cardItem.getPatientId());
		params.put("PatientIDCard", cardItem.getAddress());
		// Goes through unbindHandler rather than handler, so the reply reaches
		// UpdateHealthCardCallback.
		new UnbindHealthCardLoader(unbindHandler, params, this);
	}
	
	/**
	 * Reuses a single Toast, so a new message replaces the one on screen.
	 */
	void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), text,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
	
	public final void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	final void showToast(int id) {
		showToast(getString(id));
	}
	private	HttpResultListener handler	= new HttpResultListener(
			new UpdateHeathCardCallback(this));
	HttpResultListener unbindHandler	= new HttpResultListener(
			new UpdateHealthCardCallback(this));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_card_update);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("在线开卡");
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		findViewById(R.id.settinglayout).setVisibility(View.GONE);
		homeTelEdit = (EditText) findViewById(R.id.et_home_tel);
		nameEdit = (EditText) findViewById(R.id.et_name);
		caseCodeEdit = (EditText) findViewById(R.id.et_case_code);
		idNoEdit = (EditText) findViewById(R.id.et_iden_no);
		findViewById(R.id.btn_commit).setOnClickListener(this);
		findViewById(R.id.btn_remove).setOnClickListener(this);
	}
	
	/**
	 * Closes whatever the request code or result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_remove:{
				new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定解除以下就诊卡吗？\n姓名：" + cardItem.getMobile())
				.setPositiveButton(android.R.string.ok, new UpdateHealthCardConfirmListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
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
		// Rereads the card on every resume, so the fields are refilled from the launching intent
		// each time the screen comes back to the front.
		cardItem = (AccountInfo) getIntent().getSerializableExtra("CARD_ITEM_INFO");
		nameEdit.setText(cardItem.getMobile());
		caseCodeEdit.setText(cardItem.getPatientId());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
