/*
 * Registration screen that checks a user name, password and confirmation. On success it saves the
 * returned account data and shows a dialog that cannot be cancelled, whose only button goes to
 * RegisterExitDialogListener. The click listener and both result callbacks are built with this
 * activity and use its package-visible edits, clients and static helpers. requestClient is set in
 * onCreate, while codeRequestClient starts null and is cancelled on destroy only when set.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

public class UserRegisterActivity extends Activity {
	private Button registerButton; // 注册按钮
	private Button backButton; // 用于设置界面返回的按钮
	private TextView titleView; // 用于设置界面显示的标题
	private FrameLayout settingLayout; // 用于设置界面的布局
	EditText userNameEdit, passwordEdit, confirmPasswordEdit; // 用户账号、密码和确认密码

	// 保存注册结果并提示绑定健康卡
	static void onRegisterSuccess(UserRegisterActivity activity, ApiResponse response) {
		// User name and password are stored exactly as typed, without the trimming checkInput
		// applies. The remaining fields come from the response.
		UserInfo userInfo = new UserInfo();
		userInfo.userName = activity.userNameEdit.getText().toString();
		userInfo.password = activity.passwordEdit.getText().toString();
		userInfo.sessionId = response.sessionId;
		userInfo.userId = response.userId;
		userInfo.phone = response.phoneNum;
		userInfo.patientCardId = response.patientCardId;
		userInfo.id = response.idNumber;
		userInfo.sex = response.sex;
		userInfo.realName = response.realName;
		UserSession.saveUserInfo(activity, userInfo);
		// The reply is also kept in memory as the current session.
		UserSession.currentSession = response;
		// With setCancelable(false), back and outside touches cannot close the dialog, so its
		// positive button is the only way out.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("\u60a8\u5df2\u6ce8\u518c\u6210\u529f\uff01\u5c31\u8bca\u524d\u8bf7\u524d\u5f80APP\"\u4e2a\u4eba\u4e2d\u5fc3\"\u7ed1\u5b9a\u5065\u5eb7\u5361!");
		builder.setPositiveButton("\u786e\u5b9a", new RegisterExitDialogListener(activity));
		builder.setCancelable(false);
		builder.show();
	}

	// 校验注册时输入的用户名和密码
	static boolean checkInput(UserRegisterActivity activity) {
		// Checks run in order and stop at the first failure with a toast. The length checks use
		// the raw text and the pattern uses the trimmed text. Example: " abc12" passes the length
		// check (6 characters) and the pattern ("abc12"), while "abc_123" fails the pattern.
		boolean valid = false;
		if (TextUtils.isEmpty(activity.userNameEdit.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.name_not_null), Toast.LENGTH_SHORT).show();
		} else if (activity.userNameEdit.getText().toString().length() < 6) {
			Toast.makeText(activity, activity.getResources().getString(R.string.user_name_length_6), Toast.LENGTH_SHORT).show();
		} else {
			String userName = activity.userNameEdit.getText().toString().trim();
			// matches() requires the entire trimmed name to consist of ASCII letters and digits.
			if (!Pattern.compile("[A-Za-z0-9]+$").matcher(userName).matches()) {
				Toast.makeText(activity, activity.getResources().getString(R.string.name_not_true), Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(activity.passwordEdit.getText())) {
				Toast.makeText(activity, activity.getResources().getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
			} else if (activity.passwordEdit.getText().toString().length() < 6) {
				Toast.makeText(activity, activity.getResources().getString(R.string.password_length_6), Toast.LENGTH_SHORT).show();
			} else if (!ValidateUtils.isValidText(activity.passwordEdit.getText().toString().trim())) {
				Toast.makeText(activity, activity.getResources().getString(R.string.psw_not_true), Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(activity.confirmPasswordEdit.getText())) {
				Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_notnull), Toast.LENGTH_SHORT).show();
			} else if (!activity.passwordEdit.getText().toString().equals(activity.confirmPasswordEdit.getText().toString())) {
				Toast.makeText(activity, activity.getResources().getString(R.string.login_password_unanimous), Toast.LENGTH_SHORT).show();
			} else {
				valid = true;
			}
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		progressDialog = new ProgressDialog(this);
		// 界面元素初始化
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_user_register);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		// INVISIBLE hides the settings area but keeps its layout space.
		settingLayout.setVisibility(View.INVISIBLE);
		registerButton = (Button) findViewById(R.id.register);
		registerButton.setOnClickListener(clickListener);

		userNameEdit = (EditText) findViewById(R.id.userName);
		passwordEdit = (EditText) findViewById(R.id.password);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);

		// requestClient wraps RegisterLoginCallback. onDestroy cancels it without a null check, so
		// it depends on onCreate having run.
		requestClient = new HttpResultListener(requestCallback);

	}

	HttpResultListener requestClient;
	private ResultCallback requestCallback = new RegisterLoginCallback(this);

	/**
	 * Starts null; onDestroy cancels it only when it has been set.
	 */
	HttpResultListener codeRequestClient;
	ResultCallback codeRequestCallback = new RegisterCallback(this);

	private View.OnClickListener clickListener = new UserRegisterClickListener(this);

	@Override
	protected void onDestroy() {
		requestClient.cancel();
		if (codeRequestClient != null)
			codeRequestClient.cancel();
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
