/*
 * Lets a signed-in user replace the phone number on their account: the user types a new number and
 * a verification code, and one shared click listener drives the screen. The old number is filled
 * in from the stored user info. The static helpers take the activity as an argument, so the
 * listener, the callbacks and the countdown handler in this package can reach its package-private
 * fields. checkInput reports the first invalid field. Two HttpResultListener objects wrap the
 * change and code callbacks, and onDestroy cancels both along with any Timer in countdownTimer.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号码。
 */

public class UserChangePhoneActivity extends Activity {

    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;
    private Button submitButton;

    EditText oldPhoneEdit;
    EditText phoneEdit;
    EditText codeEdit;
    Button getCodeButton;

    private ProgressDialog progressDialog;

    // 停止验证码倒计时并通知 handler
    static void stopCountdown(UserChangePhoneActivity activity) {
        // The null check lets this run when no Timer was set. Clearing the field afterwards means
        // later code sees no timer. Message 1 is sent to handler in both cases.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.countdownTimer = null;
        activity.handler.sendEmptyMessage(1);
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first failure, returning
     * true only when every check passes. For example, a valid new number equal to the old one
     * stops at the third check, before the code field is looked at.
     */
    static boolean checkInput(UserChangePhoneActivity activity) {
        boolean valid = false;
        if (TextUtils.isEmpty(activity.phoneEdit.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.mobile_no_not_null), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isMobileNumber(activity.phoneEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_true_phone_num), Toast.LENGTH_SHORT).show();
        } else if (activity.oldPhoneEdit.getText().toString().equals(activity.phoneEdit.getText().toString())) {
            Toast.makeText(activity, "输入手机号与原手机号一致", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.codeEdit.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.true_code_notnull), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Reuses one dialog and re-applies its style and message on each call. The null branch matters
     * only if this runs before onCreate has created the dialog.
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
        // Dismisses only a showing dialog, so a second call does nothing.
        if (progressDialog !=null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        progressDialog = new ProgressDialog(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_change_phone);
        backButton = (Button) findViewById(R.id.back);
        // The back, submit and get-code buttons all share this one listener instance.
        backButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        // INVISIBLE hides the right-hand settings area but keeps its space in the layout.
        settingLayout.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.registration);
        submitButton.setOnClickListener(clickListener);
        getCodeButton = (Button) findViewById(R.id.btn_getcode);
        getCodeButton.setOnClickListener(clickListener);


        oldPhoneEdit=(EditText)findViewById(R.id.old_phone);
        oldPhoneEdit =(EditText)findViewById(R.id.old_phone);
        oldPhoneEdit.setText(UserSession.loadUserInfo(this).phone);
        phoneEdit=(EditText)findViewById(R.id.phone);
        codeEdit=(EditText)findViewById(R.id.code);

        // changeListener and codeListener are field initializers, which run at construction before
        // onCreate, so both are non-null when they are wrapped here.
        changeRequest = new HttpResultListener(changeListener);
        codeRequest = new HttpResultListener(codeListener);
    }

    @Override
    protected void onDestroy() {
        // Both request wrappers are cancelled, and any Timer is cancelled so its thread schedules
        // nothing more. Unlike stopCountdown, this does not send a message to handler.
        changeRequest.cancel();
        if (countdownTimer!=null){countdownTimer.cancel();}
        this.codeRequest.cancel();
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
    Handler handler = new PhoneCountdownHandler(UserChangePhoneActivity.this);
    HttpResultListener changeRequest;
    private ResultCallback changeListener = new ChangePhoneCallback(this);

    HttpResultListener codeRequest;
    private ResultCallback codeListener =new ChangePhoneSubmitCallback(this);


    private View.OnClickListener clickListener = new ChangePhoneClickListener(UserChangePhoneActivity.this);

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
