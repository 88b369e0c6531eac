/*
 * First registration step, where the user enters a phone number, a verification code and an
 * optional promo code. countdownTimer holds the countdown for getting a code. stopCountdown
 * cancels that timer, clears the field and posts message 1 to GetCodeHandler, and checkInput
 * validates the phone number and code. When a screen started with request code 1001 returns
 * RESULT_OK, this one passes RESULT_OK back and closes, handing the result to whatever started it.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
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

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class UserRegisterGetCodeActivity extends Activity {
	private Button registerButton; // 注册按钮
	private Button backButton; // 用于设置界面返回的按钮
	private TextView titleView; // 用于设置界面显示的标题
	private FrameLayout settingLayout; // 用于设置界面的布局
	EditText phoneEdit, codeEdit, promoCodeEdit; // 手机号、验证码和推广码
	Button getCodeButton;

	// 停止倒计时并通知界面
	static void stopCountdown(UserRegisterGetCodeActivity activity) {
		// The null check lets this run when no countdown exists, and the message is sent either
		// way.
		if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
		}
		activity.countdownTimer = null;
		// Message 1 goes to GetCodeHandler through the activity's handler.
		activity.handler.sendEmptyMessage(1);
	}

	// 校验手机号和验证码
	static boolean checkInput(UserRegisterGetCodeActivity activity) {
		// Stops at the first failure with a toast. The promo code is optional and never blocks a
		// valid result.
		boolean valid = false;
		if (TextUtils.isEmpty(activity.phoneEdit.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.mobile_no_not_null), Toast.LENGTH_SHORT).show();
		} else if (!ValidateUtils.isMobileNumber(activity.phoneEdit.getText().toString())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.et_the_true_phone_num), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.codeEdit.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.true_code_notnull), Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(activity.promoCodeEdit.getText())) {
				activity.promoCodeEdit.setText("");
			}
			valid = true;
		}
		return valid;
	}

	// 加载中的进度对话框
	private ProgressDialog progressDialog;

	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_text));
		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK is passed up to the caller. UserLoginActivity reacts to the same request code
		// 1001 by closing as well.
		if (requestCode == 1001
				&& resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register_getcode);
		progressDialog = new ProgressDialog(this);
		// 界面元素初始化
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_user_register);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		// Back, get-code and register all share one click listener, which has to tell them apart
		// by the view it receives.
		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		getCodeButton.setOnClickListener(clickListener);
		
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		registerButton = (Button) findViewById(R.id.register);
		registerButton.setOnClickListener(clickListener);

		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.code);
		promoCodeEdit = (EditText) findViewById(R.id.promoCode);

		// onDestroy cancels requestClient without a null check, so it relies on this assignment.
		requestClient = new HttpResultListener(requestCallback);

	}

	HttpResultListener requestClient;
	private ResultCallback requestCallback = new GetCodeCallback(this);

	private View.OnClickListener clickListener = new GetCodeClickListener(this);

	/**
	 * stopCountdown resets this to null after cancelling, and onDestroy cancels it if set.
	 */
	Timer countdownTimer = null;
	private TimerTask countdownTask = null;

	// 处理页面消息的Handler对象
	Handler handler = new GetCodeHandler(this);

	@Override
	protected void onDestroy() {
		requestClient.cancel();
		// Cancels any running countdown so its timer thread does not outlive the screen. Unlike
		// stopCountdown, it posts no message.
		if (countdownTimer != null)
			countdownTimer.cancel();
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
