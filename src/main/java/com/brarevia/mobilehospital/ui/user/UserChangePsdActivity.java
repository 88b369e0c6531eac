/*
 * Collects the current password, a new password and its confirmation, and checks them locally.
 * Results are handled by ChangePsdCallback, which changeRequest wraps and onDestroy cancels. A
 * single click listener serves both the back and submit buttons, and showProgress and hideProgress
 * manage one spinner dialog. A result for request code 1001 that comes back RESULT_OK closes this
 * screen as well.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

public class UserChangePsdActivity extends Activity {
    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;
    private Button submitButton;

    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    HttpResultListener changeRequest;

    private ProgressDialog progressDialog;

    /**
     * Runs the same three checks on the old password, then the new one, then the confirmation:
     * non-empty, at least 6 characters, then ValidateUtils.isValidPassword. It then requires the
     * confirmation to equal the new password. The first failure shows its toast and returns false.
     * For example, a new password of "abc12" stops at new_password_not6 before the format check
     * runs.
     */
    static boolean checkInput(UserChangePsdActivity activity) {
        boolean valid = false;
        // No trimming is done, so spaces count toward the 6-character minimum and reach the
        // validator as typed.
        if (TextUtils.isEmpty(activity.oldPasswordEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.old_password_notnull), Toast.LENGTH_SHORT).show();
        } else if (activity.oldPasswordEdit.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_length_of_text_6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.oldPasswordEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.psw_not_true), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.newPasswordEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.new_password_notnull), Toast.LENGTH_SHORT).show();
        } else if (activity.newPasswordEdit.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.new_password_not6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.newPasswordEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.new_password_nottrue), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.confirmPasswordEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_notnull), Toast.LENGTH_SHORT).show();
        } else if (activity.confirmPasswordEdit.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_not6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.confirmPasswordEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_nottrue), Toast.LENGTH_SHORT).show();
        } else if (!activity.confirmPasswordEdit.getText().toString().equals(activity.newPasswordEdit.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.two_password_unanimous), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result other than RESULT_OK, leaves this screen open.
        if (requestCode==1001){
            if (resultCode==RESULT_OK){
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        // Created here, so showProgress normally skips its null branch.
        progressDialog = new ProgressDialog(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_change_psd);
        backButton = (Button) findViewById(R.id.back);
        // The back and submit buttons share this one listener instance.
        backButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.registration);
        submitButton.setOnClickListener(clickListener);
        oldPasswordEdit=(EditText)findViewById(R.id.old_password);
        newPasswordEdit=(EditText)findViewById(R.id.new_password);
        confirmPasswordEdit=(EditText)findViewById(R.id.password_config);

        // changeListener is a field initializer and is already set when this runs, even though it
        // is declared further down.
        changeRequest = new HttpResultListener(changeListener);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request wrapper before the activity is torn down.
        changeRequest.cancel();
        super.onDestroy();
    }

    private ResultCallback changeListener = new ChangePsdCallback(this);
    private View.OnClickListener clickListener = new ChangePsdClickListener(UserChangePsdActivity.this);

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
