/*
 * Edits the profile stored with the session: login name and phone are shown as plain text, while
 * real name, ID card number and address are editable. onCreate fills every view from UserSession,
 * checkInput validates the three editable fields, and updateLocalUserInfo writes them back into
 * the stored UserInfo. userRequest wraps UserInfoDetailCallback and is cancelled in onDestroy.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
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
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.IdCardUtil;
import com.brarevia.mobilehospital.utils.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

public class UserInfoDetailActivity extends Activity {

    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;
    private Button submitButton;

    EditText realNameEdit;
    EditText idCardEdit;
    EditText addressEdit;
    private TextView loginNameView;
    private TextView phoneView;

    HttpResultListener userRequest;
    private ResultCallback changeListener = new UserInfoDetailCallback(this);

    private ProgressDialog progressDialog;

    // 将输入框中的内容保存到本地用户信息
    static void updateLocalUserInfo(UserInfoDetailActivity activity) {
        // Load, modify, save: only realName, id and address are replaced, each trimmed, and every
        // other stored field is written back as it was loaded.
        UserInfo info = UserSession.loadUserInfo(activity);
        info.realName = activity.realNameEdit.getText().toString().trim();
        info.id = activity.idCardEdit.getText().toString().trim();
        info.address = activity.addressEdit.getText().toString().trim();
        UserSession.saveUserInfo(activity, info);
    }

    /**
     * Every check uses trimmed text and stops at the first failure. For example, an address of "
     * ab c " trims to "ab c", which meets the 4-character minimum and moves on to isValidText.
     */
    static boolean checkInput(UserInfoDetailActivity activity) {
        boolean valid = false;
        if (TextUtils.isEmpty(activity.realNameEdit.getText().toString().trim())) {
            // This Toast.makeText overload takes the string resource ID directly.
            Toast.makeText(activity, R.string.true_name_notnull, Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidText(activity.realNameEdit.getText().toString().trim())) {
            Toast.makeText(activity, R.string.et_real_name_not_true, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.idCardEdit.getText().toString().trim())) {
            Toast.makeText(activity, R.string.id_no_not_null, Toast.LENGTH_SHORT).show();
        } else if (!IdCardUtil.isValidIdCard(activity.idCardEdit.getText().toString().trim())) {
            Toast.makeText(activity, R.string.id_no_not_true, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.addressEdit.getText().toString().trim())) {
            Toast.makeText(activity, R.string.address_no_not_null, Toast.LENGTH_SHORT).show();
        } else if (activity.addressEdit.getText().toString().trim().length() < 4) {
            Toast.makeText(activity, R.string.address_no_not_length, Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidText(activity.addressEdit.getText().toString().trim())) {
            Toast.makeText(activity, R.string.address_no_not_true, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Style and message are set only when the dialog is first created. onCreate does not create
     * it, so the first call does.
     */
    public final void showProgress() {
        if (progressDialog==null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getResources().getString(R.string.loading_text));
        }
        progressDialog.show();
    }

    public final void hideProgress() {
        // Expects showProgress to have run at least once, because progressDialog stays null until
        // then.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_detail);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_user_info_bind);
        backButton = (Button) findViewById(R.id.back);
        // The back and submit buttons share this one listener instance.
        backButton.setOnClickListener(this.clickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.edit_commit);
        submitButton.setOnClickListener(clickListener);
        idCardEdit = (EditText) findViewById(R.id.id_card);
        loginNameView = (TextView) findViewById(R.id.login_name);
        phoneView = (TextView) findViewById(R.id.phone_number);
        realNameEdit = (EditText) findViewById(R.id.real_name);
        addressEdit = (EditText) findViewById(R.id.address);

        // Reads the stored user info once; later edits reach the store only through
        // updateLocalUserInfo.
        UserInfo info = UserSession.loadUserInfo(this);
        this.loginNameView.setText(info.userName);
        this.phoneView.setText(info.phone);
        this.realNameEdit.setText(info.realName);
        this.idCardEdit.setText(info.id);
        this.addressEdit.setText(info.address);

        // changeListener is a field initializer, so it is already set when it is wrapped here.
        userRequest = new HttpResultListener(this.changeListener);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request wrapper before the activity is torn down.
        this.userRequest.cancel();
        super.onDestroy();
    }

    // 响应用户信息编辑的点击事件
    private View.OnClickListener clickListener = new UserInfoDetailClickListener(UserInfoDetailActivity.this);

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
