/*
 * Runs a screen that binds a typed card number, switching its layouts between input, progress,
 * success and error states. onCreate looks up the views and routes every button click to one
 * shared listener. It also watches the card number field and wraps bindListener in bindRequest.
 * The three show methods are public and only change visibility and text. onDestroy cancels
 * bindRequest before the activity is torn down.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.umeng.analytics.MobclickAgent;

/**
 * 家人绑定就诊卡 BindFamilyCardActivity
 */
public class BindFamilyCardActivity extends Activity {
	private LinearLayout inputLayout;
	private LinearLayout secondLayout;
	private LinearLayout errorLayout;
	private LinearLayout progressLayout;
	private LinearLayout successLayout;

	private TextView messageText;
	private TextView errorMsgText;
	private TextView cardIdText;

	private Button successButton;
	private Button editCommitButton;
	private Button cancelButton;

	EditText cardNumberInput;
	EditText cardNameInput;

	HttpResultListener bindRequest;

	/**
	 * These three objects are built during construction with this activity, before onCreate has
	 * found any view, so no view field is set yet when they receive the activity.
	 */
	private ResultCallback bindListener = new CardBindListener(this);

	private TextWatcher cardNumberWatcher = new UpperCaseTextWatcher2(this);

	private View.OnClickListener clickListener = new BindFamilyCardClickListener(
			this);

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before setContentView, which Android requires for window features; it removes the
		// title bar for this screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_family_card);

		cancelButton = ((Button) findViewById(R.id.cancel));
		cancelButton.setOnClickListener(clickListener);
		editCommitButton = ((Button) findViewById(R.id.edit_commit));
		editCommitButton.setOnClickListener(clickListener);

		cardNumberInput = (EditText) findViewById(R.id.treatement_card);
		cardNameInput = (EditText) findViewById(R.id.treatement_card_name);

		inputLayout = (LinearLayout) findViewById(R.id.layout01);
		secondLayout = (LinearLayout) findViewById(R.id.layout02);
		errorLayout = (LinearLayout) findViewById(R.id.layout03);
		progressLayout = (LinearLayout) findViewById(R.id.layout_progressbar);
		successLayout = (LinearLayout) findViewById(R.id.layout_bind_success);

		messageText = (TextView) findViewById(R.id.message);
		errorMsgText = (TextView) findViewById(R.id.errorMsg);
		cardIdText = (TextView) findViewById(R.id.card_id);

		successButton = (Button) findViewById(R.id.success);
		// The register-health-card button gets the same shared listener as the other buttons;
		// showError is what makes it visible.
		findViewById(R.id.btn_register_health_card).setOnClickListener(
				clickListener);
		findViewById(R.id.btn_register).setOnClickListener(clickListener);
		cardNumberInput.addTextChangedListener(cardNumberWatcher);

		bindRequest = new HttpResultListener(bindListener);
	}

	public final void showProgressLayout() {
		inputLayout.setVisibility(View.GONE);
		secondLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
	}

	/**
	 * Copies the card number as it is typed at the moment of the call, so the success view shows
	 * the current input text.
	 */
	public final void showBindSuccess() {
		inputLayout.setVisibility(View.GONE);
		secondLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);

		messageText.setText("绑定成功");
		cardIdText.setText(cardNumberInput.getText().toString());
	}

	/**
	 * Hides both the input and second layouts and shows the error layout with the text
	 * ErrorMessages returns for the code; error must be non-null, because equals is called on it.
	 */
	public final void showError(String error) {
		inputLayout.setVisibility(View.GONE);
		secondLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);

		errorMsgText.setText(ErrorMessages.getErrorMessage(error));
		if (error.equals("20012")) {
			// 错误码为20012时显示办理健康卡按钮。
			findViewById(R.id.btn_register_health_card).setVisibility(
					View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, so the request is cancelled while the activity is still
		// intact.
		bindRequest.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MobclickAgent pause and resume calls are paired across these two callbacks, so Umeng
		// analytics sees each visit to this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
