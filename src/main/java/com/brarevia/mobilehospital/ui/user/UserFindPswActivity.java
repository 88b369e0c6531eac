/*
 * Handles a password reset by phone: the user enters a mobile number and a verification code, then
 * a new password typed twice. One click listener serves the back, get-code and submit buttons.
 * checkInput validates the form, and stopCountdown cancels countdownTimer and messages handler.
 * Two HttpResultListener wrappers hold the phone and code callbacks, and onDestroy cancels both
 * and any Timer in countdownTimer.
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

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class UserFindPswActivity extends Activity {
    private TextView titleView;
    private FrameLayout settingLayout;
    private Button submitButton;
    private Button backButton;

    Button getCodeButton;
    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;

    /**
     * Needs only a Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UserFindPswActivity.class);
        context.startActivity(starter);
    }

    // 停止验证码倒计时并通知 handler
    static void stopCountdown(UserFindPswActivity activity) {
        // The null check lets this run when no Timer was set. Clearing the field afterwards means
        // later code sees no timer. Message 1 is sent to handler in both cases.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.countdownTimer = null;
        activity.handler.sendEmptyMessage(1);
    }

    /**
     * Checks the phone, then the code, then the password and its confirmation, stopping at the
     * first failure with one toast. Each length check counts the raw text, while the validator
     * sees the trimmed text. So " abc12" (6 characters) passes the length check, and "abc12" is
     * what isValidPassword judges.
     */
    static boolean checkInput(UserFindPswActivity activity) {
        boolean valid = false;
        // isEmpty treats a null and a zero-length Editable alike.
        if (TextUtils.isEmpty(activity.phoneEdit.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.mobile_no_not_null), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isMobileNumber(activity.phoneEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_true_phone_num), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.codeEdit.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.true_code_notnull), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.passwordEdit.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
        } else if (activity.passwordEdit.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_length_of_text_6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.passwordEdit.getText().toString().trim())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.psw_not_true), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.confirmPasswordEdit.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_notnull), Toast.LENGTH_SHORT).show();
        } else if (activity.confirmPasswordEdit.getText().toString().length() < 6) {
            // The confirmation reuses the same length message as the new password.
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_length_of_text_6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.confirmPasswordEdit.getText().toString().trim())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_nottrue), Toast.LENGTH_SHORT).show();
        } else if (!activity.passwordEdit.getText().toString().equals(activity.confirmPasswordEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.login_password_unanimous), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    private ProgressDialog progressDialog;

    /**
     * Reuses one dialog and re-applies its spinner style and loading message on every call.
     */
    public final void showProgress(){
        if (progressDialog==null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
    }

    public final void hideProgress(){
        // Dismisses only when the dialog exists and is showing, so repeated calls are harmless.
        if (progressDialog !=null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_find_psw);

        // Created up front, so showProgress normally skips its null branch.
        progressDialog = new ProgressDialog(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_find_psw);
        backButton = (Button) findViewById(R.id.back);
        // The back, get-code and submit buttons share this one listener instance.
        backButton.setOnClickListener(clickListener);
        getCodeButton = (Button) findViewById(R.id.btn_getcode);
        getCodeButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.registration);
        submitButton.setOnClickListener(clickListener);

        passwordEdit =(EditText)findViewById(R.id.password);
        phoneEdit =(EditText)findViewById(R.id.phone);
        codeEdit =(EditText)findViewById(R.id.code);
        confirmPasswordEdit=(EditText)findViewById(R.id.psw_confirm);

        // phoneListener and codeListener are field initializers, so both are set before they are
        // wrapped here.
        phoneRequest = new HttpResultListener(phoneListener);
        codeRequest = new HttpResultListener(codeListener);
    }

    @Override
    protected void onDestroy() {
        // Both request wrappers are cancelled and any Timer is stopped. Unlike stopCountdown, this
        // neither clears countdownTimer nor messages handler.
        phoneRequest.cancel();
        codeRequest.cancel();
        if (countdownTimer!=null)countdownTimer.cancel();
        super.onDestroy();
    }

    /**
     * stopCountdown cancels and clears this; onDestroy only cancels it.
     */
    Timer countdownTimer = null;
    private TimerTask countdownTask = null;
    /**
     * Receives message 1 from stopCountdown and holds a reference to this activity, passed in at
     * construction.
     */
    Handler handler = new FindPswCountdownHandler(UserFindPswActivity.this);
    HttpResultListener phoneRequest;
    /**
     * phoneRequest wraps this callback, and codeRequest wraps codeListener.
     */
    private ResultCallback phoneListener = new FindPswCallback(this);
    HttpResultListener codeRequest;
    private ResultCallback codeListener =new FindPswSendCallback(this);

    private View.OnClickListener clickListener = new FindPswClickListener(UserFindPswActivity.this);

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume to report pause and resume to the Umeng analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
