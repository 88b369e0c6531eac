/*
 * Login screen that prefills the last saved user name and password and validates input with
 * checkInput. In onLoginSuccess it saves the server reply, sends a follow-up request with the ID
 * number, session ID and user name, resumes push, posts message 1001 and closes. The click
 * listener, both result callbacks, the handler and the tag-alias callback are built with this
 * activity, which lets them use its package-visible fields and static helpers. requestClient is
 * assigned in onCreate, while bindRequestClient exists as soon as the instance does.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.remote.task.RootLoader;
import com.brarevia.mobilehospital.utils.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UserLoginActivity extends Activity {
	private Button loginButton; // 登录按钮
	private Button registerButton; // 注册按钮
	private Button backButton; // 用于设置界面返回的按钮
	private TextView titleView; // 用于设置界面显示的标题
	private FrameLayout settingLayout; // 用于设置界面的布局
	EditText userNameEdit, passwordEdit; // 用户账号和密码
	private TextView findPasswordView; // 查找密码按钮

	/**
	 * Starts this screen from any context without extras.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, UserLoginActivity.class));
	}

	// 保存登录结果，请求就诊卡信息并设置推送
	static void onLoginSuccess(UserLoginActivity activity, ApiResponse response) {
		// The password is taken from the input field, trimmed, not from the response. Every other
		// stored field is copied from the server reply.
		UserInfo userInfo = new UserInfo();
		userInfo.userName = response.userName;
		userInfo.password = activity.passwordEdit.getText().toString().trim();
		userInfo.sessionId = response.sessionId;
		userInfo.userId = response.userId;
		userInfo.phone = response.phoneNum;
		userInfo.patientCardId = response.patientCardId;
		userInfo.id = response.idNumber;
		userInfo.realName = response.realName;
		userInfo.sex = response.sex;
		UserSession.saveUserInfo(activity, userInfo);
		// currentSession keeps the whole response in memory alongside the persisted copy.
		UserSession.currentSession = response;
		// The follow-up parameters are read from the reloaded UserInfo rather than straight from
		// the response.
		UserInfo savedInfo = UserSession.loadUserInfo(activity);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("IDENNO", savedInfo.id);
		params.put("sessionID", savedInfo.sessionId);
		params.put("userName", savedInfo.userName);
		// The request is handed bindRequestClient, which wraps UserLoginFamilyCardCallback.
		new RootLoader(activity.bindRequestClient, params, activity);
		JPushInterface.resumePush(activity.getApplicationContext());
		String userName = UserSession.loadUserInfo(activity).userName;
		// Message 1001 carries the user name as its obj to UserLoginHandler. It is queued before
		// finish and is handled after this method returns.
		activity.handler.sendMessage(activity.handler.obtainMessage(1001, userName));
		activity.finish();
	}

	// 校验输入的用户名和密码
	static boolean checkInput(UserLoginActivity activity) {
		// Checks run in order and stop at the first failure, showing one toast for it. The empty
		// checks look at the raw text, while isValidText sees the trimmed text, so whitespace-only
		// input gets as far as isValidText.
		boolean valid = false;
		if (TextUtils.isEmpty(activity.userNameEdit.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.name_not_null), Toast.LENGTH_SHORT).show();
		} else if (!ValidateUtils.isValidText(activity.userNameEdit.getText().toString().trim())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.name_not_true), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.passwordEdit.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
		} else if (!ValidateUtils.isValidText(activity.passwordEdit.getText().toString().trim())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.psw_not_true), Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	// 加载中的进度对话框
	private ProgressDialog progressDialog;

	public void showProgress() {
		// Reuses a single dialog; onCreate already builds one, so the null branch matters only if
		// this runs earlier.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_text));
		progressDialog.show();
	}

	public void hideProgress() {
		// Does nothing when the dialog is absent or already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a screen started with request code 1001 returns RESULT_OK, the login screen closes
		// too.
		if (requestCode == 1001
				&& resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		progressDialog = new ProgressDialog(this);
		// 界面元素初始化
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_user_login);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		// INVISIBLE hides the settings area but keeps its layout space.
		settingLayout.setVisibility(View.INVISIBLE);
		loginButton = (Button) findViewById(R.id.login_in);
		loginButton.setOnClickListener(clickListener);
		registerButton = (Button) findViewById(R.id.register);
		registerButton.setOnClickListener(clickListener);
		userNameEdit = (EditText) findViewById(R.id.userName);
		passwordEdit = (EditText) findViewById(R.id.password);
		findPasswordView = (TextView) findViewById(R.id.password_find);
		findPasswordView.setOnClickListener(clickListener);

		// 加载上一次登录成功的用户名和密码
		UserInfo userInfo = UserSession.loadUserInfo(this);
		// The password field is filled with whatever the last successful login stored.
		userNameEdit.setText(userInfo.userName);
		passwordEdit.setText(userInfo.password);

		// onDestroy cancels requestClient without a null check, so it relies on this assignment
		// having run.
		requestClient = new HttpResultListener(requestCallback);
	}

	HttpResultListener requestClient;
	/**
	 * These helpers receive the activity from field initializers, before onCreate runs.
	 */
	private ResultCallback requestCallback = new UserLoginCallback(this);

	HttpResultListener bindRequestClient = new HttpResultListener(
			new UserLoginFamilyCardCallback(this));

	private View.OnClickListener clickListener = new UserLoginClickListener(this);

	final Handler handler = new UserLoginHandler(this);
	final TagAliasCallback tagAliasCallback = new UserLoginTagAliasCallback(
			this);

	@Override
	protected void onDestroy() {
		requestClient.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are paired across onPause and onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
