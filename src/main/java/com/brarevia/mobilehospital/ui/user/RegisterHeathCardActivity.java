/*
 * Collects name, ID-card number, phone and address, checks them and sends a card-opening request
 * through SearchLoader. start can prefill the name and ID number from extras. On commit the fields
 * are checked in order, sex and birthday are derived from the ID number, and a fixed set of
 * request parameters is built. The reply goes to RegisterHeathCardCallback through handler. Any
 * activity result that comes back to this screen closes it.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.SearchLoader;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.brarevia.mobilehospital.utils.IdCardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class RegisterHeathCardActivity extends Activity implements View.OnClickListener {
	private Button                  backButton;
	private EditText                nameEdit;
	private EditText                idNoEdit;
	private EditText                caseCodeEdit;
	private EditText                homeTelEdit;
	private EditText                homeEdit;
	private TextView                titleView;
	private ProgressDialog	        progressDialog;
	private Toast					toast;
	
	/**
	 * Both values are optional; onCreate fills a field only when its extra is non-empty.
	 */
	public static void start(Context context, String username, String cardno) {
		Intent intent = new Intent(context, RegisterHeathCardActivity.class);
		intent.putExtra("NAME", username);
		intent.putExtra("ID", cardno);
		context.startActivity(intent);
	}
	
    /**
     * Reuses a single Toast, so a new message replaces the one on screen.
     */
    private void showToast(String text) {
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
    
    /**
     * Built at field initialization with this activity, before onCreate runs.
     */
    private	HttpResultListener handler	= new HttpResultListener(
    		new RegisterHeathCardCallback(this));
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_card_register);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("在线开卡");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        homeEdit = (EditText) findViewById(R.id.et_home);
        homeTelEdit = (EditText) findViewById(R.id.et_home_tel);
        nameEdit = (EditText) findViewById(R.id.et_name);
        caseCodeEdit = (EditText) findViewById(R.id.et_case_code);
        idNoEdit = (EditText) findViewById(R.id.et_iden_no);
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        String username = getIntent().getStringExtra("NAME");
        if(!TextUtils.isEmpty(username)){
        	nameEdit.setText(username);
        }
        String cardno = getIntent().getStringExtra("ID");
        if(!TextUtils.isEmpty(cardno)){
        	idNoEdit.setText(cardno);
        }
    }
    
    /**
     * Finishes whatever the request code or result code, so returning from any screen started for
     * a result also closes this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	finish();
    }
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			String name = nameEdit.getText().toString();
			String iden = idNoEdit.getText().toString();
			String home = homeEdit.getText().toString();
			String casecode = caseCodeEdit.getText().toString();
			String tel = homeTelEdit.getText().toString();

			// Checks stop at the first failure: name, then ID number present and valid by
			// IdCardUtil, then phone. Each failure shows a toast and breaks out without sending
			// anything.
			if (TextUtils.isEmpty(name)) {
				showToast("请输入名称！");
				break;
			}
			if (TextUtils.isEmpty(iden)) {
				showToast("请输入身份证号！");
				break;
			}else if(!IdCardUtil.isValidIdCard(iden)){
				showToast("身份证格式错误！");
				break;
			}
			
			if (TextUtils.isEmpty(tel)) {
				showToast("请输入电话号码！");
				break;
			}else if(!tel.matches("\\d{11}")){
				showToast("电话号码格式错误！");
				break;
			}
			
			// The spinner is shown before the request is built; dismissLoading is the method that
			// closes it.
			String loadingText = getResources().getString(R.string.loading_text);
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getResources().getString(R.string.loading_text));
			progressDialog.show();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("NAME", name);
			
			//身份证号15位  18位
			if(iden.length() == 15){
				// In a 15-digit ID the last digit (index 14) is the sex digit, odd for male.
				params.put("SEX_CODE", Integer.parseInt(iden.substring(14, 15)) % 2 != 0 ? "M" : "F");
				params.put("SEX_NAME", Integer.parseInt(iden.substring(14, 15)) % 2 != 0 ? "男" : "女");
				// A 15-digit ID holds a two-digit year at index 6-7, so "19" is prefixed. Digits
				// 750101 at index 6 give "1975-01-01 00:00:00".
				params.put("BIRTHDAY", "19" + iden.substring(6, 8) + "-" + iden.substring(8, 10) + "-" + iden.substring(10, 12) + " 00:00:00");
			}else{
				// Any length other than 15 is treated as the 18-digit form, where index 16 is the
				// sex digit: odd gives M and 男, even gives F and 女.
				params.put("SEX_CODE", Integer.parseInt(iden.substring(16, 17)) % 2 != 0 ? "M" : "F");
				params.put("SEX_NAME", Integer.parseInt(iden.substring(16, 17)) % 2 != 0 ? "男" : "女");
				// The 18-digit form holds the full year at index 6-9. With 19900215 there it
				// yields "1990-02-15 00:00:00".
				params.put("BIRTHDAY", "" + iden.substring(6, 10) + "-"+iden.substring(10, 12)+"-"+iden.substring(12, 14) + " 00:00:00");
			}
			
			params.put("IDENNO", iden);
			params.put("HEALTH_NO", "");
			params.put("COUNTRY_CODE", "1");
			params.put("COUNTRY_NAME", "中国");
			params.put("HOME", home);
			params.put("HOME_TEL", tel);
			params.put("NATION_CODE", "");
			params.put("NATION_NAME", "");
			params.put("HOS_CODE", "");
			params.put("HOS_NAME", "");
			// Operator code and operator name both take the same StoragePaths value.
			params.put("OPER_CODE", StoragePaths.configKeyTertiary);
			params.put("OPER_NAME", StoragePaths.configKeyTertiary);
			// Stamped with the current time at the moment the request is built.
			params.put("OPER_DATE", DateUtils.getCurrentDateTime());
			params.put("PERSONNELTYPE", "0");
			params.put("PERSONNELTYPENAME", "0");
			params.put("SICARD_NO", "");
			params.put("PIINSID", "");
			params.put("PSKIND", "");
			params.put("SPECIALKINDDESC", "01");
			params.put("CARDNOTYPE", "C0514A");
			params.put("TYPE", "1");
			// The loader instance is not stored; its reply reaches RegisterHeathCardCallback
			// through handler.
			new SearchLoader(this, params, handler);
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
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
