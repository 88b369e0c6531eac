/*
 * Collects a patient's name, ID card number, address and phone to bind a health card for the
 * stored user, or for a family member when opened through launch. onClick checks the form, shows a
 * spinner and sends the ID card with the stored user name and session via BindFamilyCardLoader on
 * patientTask. The static package-private helpers take the activity as an argument.
 * submitHealthCard builds a full patient record, deriving sex and birthday from the ID number, and
 * sends it via SearchLoader on bindTask. refreshLogin logs in again with the stored credentials on
 * userTask. saveAccount writes a login response into the stored user and the current session. Each
 * listener field wraps a callback built with this activity.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.BindFamilyCardLoader;
import com.brarevia.mobilehospital.component.remote.task.SearchLoader;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.brarevia.mobilehospital.utils.Md5Util;
import com.brarevia.mobilehospital.utils.IdCardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UserBindHealthCardActivity extends Activity implements View.OnClickListener {
    EditText nameInput, idInput, homeInput, caseCodeInput, homeTelInput;
    String pendingText;
    HttpResultListener bindTask = new HttpResultListener(new BindHealthCardCallback(this));
    private TextView titleView;
    private Button backButton;
    private HttpResultListener patientTask = new HttpResultListener(new UserBindHealthCardCallback(
            this));
    private TextWatcher idTextWatcher = new UpperCaseTextWatcher(this);
    boolean isFamily;
    HttpResultListener userTask = new HttpResultListener(new CardBindResultCallback(this));

    private Toast toast;

    private ProgressDialog loadingDialog;

    /**
     * Opens the form in family mode with the name and card number filled in and locked. The caller
     * receives the outcome in its onActivityResult under request code 1001.
     */
    public static void launch(Activity context, String name, String idCard) {
        Intent intent = new Intent(context, UserBindHealthCardActivity.class);
        intent.putExtra("isFmaily", true);
        intent.putExtra("name", name);
        intent.putExtra("cardId", idCard);
        context.startActivityForResult(intent, 1001);
    }

    /**
     * Copies the response into a fresh UserInfo, mapping idNumber to id and phoneNum to phone. It
     * then persists that UserInfo and sets currentSession to the response object itself.
     */
    static void saveAccount(UserBindHealthCardActivity activity, ApiResponse account) {
        UserInfo user = new UserInfo();
        user.userName = account.userName;
        // keeps the locally stored password
        user.password = UserSession.loadUserInfo(activity).password;
        user.sessionId = account.sessionId;
        user.realName = account.realName;
        user.id = account.idNumber;
        user.phone = account.phoneNum;
        user.userId = account.userId;
        user.email = account.email;
        user.address = account.address;
        UserSession.saveUserInfo(activity, user);
        UserSession.currentSession = account;
    }

    /**
     * One Toast is kept and given new text, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    static void submitHealthCard(UserBindHealthCardActivity activity) {
        String name = activity.nameInput.getText().toString();
        // Upper-cased so any letter, such as a lowercase x, is sent upper-case, including in
        // IDENNO.
        String idNo = activity.idInput.getText().toString().toUpperCase();
        String homeAdress = activity.homeInput.getText().toString();
        activity.caseCodeInput.getText().toString();
        String homeTel = activity.homeTelInput.getText().toString();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("NAME", name);
        // sex and birthday are derived from the ID card number
        if (idNo.length() == 15) {
            // A 15-digit number carries its sex digit at index 14 (zero-based). Odd means "M", even
            // "F". substring throws if the text is shorter than the slice.
            params.put("SEX_CODE", Integer.parseInt(idNo.substring(14, 15)) % 2 != 0 ? "M" : "F");
            params.put("SEX_NAME", Integer.parseInt(idNo.substring(14, 15)) % 2 != 0 ? "男" : "女");
            // The 15-digit form holds only a two-digit year at indices 6 and 7, so the century is
            // fixed as 19. For example, "123456900307451" yields "1990-03-07 00:00:00", and the 1
            // at index 14 gives "M".
            params.put("BIRTHDAY", "19" + idNo.substring(6, 8) + "-" + idNo.substring(8, 10) + "-"
                    + idNo.substring(10, 12) + " 00:00:00");
        } else {
            // Every length other than 15 is read as the 18-digit layout: four-digit year at
            // indices 6 to 9 and sex digit at index 16. For example, "123456199003074512" has a 1
            // at index 16, so it gives "M", and its birthday is "1990-03-07 00:00:00". parseInt
            // throws NumberFormatException if the sex position holds a letter.
            params.put("SEX_CODE", Integer.parseInt(idNo.substring(16, 17)) % 2 != 0 ? "M" : "F");
            params.put("SEX_NAME", Integer.parseInt(idNo.substring(16, 17)) % 2 != 0 ? "男" : "女");
            params.put("BIRTHDAY", idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-"
                    + idNo.substring(12, 14) + " 00:00:00");
        }
        params.put("IDENNO", idNo);
        params.put("HEALTH_NO", "");
        params.put("COUNTRY_CODE", "1");
        params.put("COUNTRY_NAME", "中国");
        params.put("HOME", homeAdress);
        params.put("HOME_TEL", homeTel);
        params.put("NATION_CODE", "");
        params.put("NATION_NAME", "");
        params.put("HOS_CODE", "");
        params.put("HOS_NAME", "");
        // Operator code and operator name both take StoragePaths.configKeyTertiary.
        params.put("OPER_CODE", StoragePaths.configKeyTertiary);
        params.put("OPER_NAME", StoragePaths.configKeyTertiary);
        params.put("OPER_DATE", DateUtils.getCurrentDateTime());
        params.put("PERSONNELTYPE", "0");
        params.put("PERSONNELTYPENAME", "0");
        params.put("SICARD_NO", "");
        params.put("PIINSID", "");
        params.put("PSKIND", "");
        params.put("SPECIALKINDDESC", "01");
        params.put("CARDNOTYPE", "C0514A");
        // TYPE is "1" in family mode, as set by launch, and "2" otherwise.
        params.put("TYPE", activity.isFamily ? "1" : "2");
        // No reference to the loader is kept; bindTask, handed to it as the listener, is what
        // onDestroy cancels.
        new SearchLoader(activity, params, activity.bindTask);
    }

    static void refreshLogin(UserBindHealthCardActivity activity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("UserName", UserSession.loadUserInfo(activity).userName);
        // The stored password is sent as Md5Util.md5Upper of it rather than as plain text.
        // loadUserInfo is read once for each field.
        params.put("Password", Md5Util.md5Upper(UserSession.loadUserInfo(activity).password));
        new LoginTask(activity.userTask, params, activity);
    }

    /**
     * Does nothing when the dialog is null or already hidden, so it can be called whatever the
     * outcome.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    final void showMessage(int id) {
        showToast(getString(id));
    }

    /**
     * Any returning result, whatever its request or result code, also closes this form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_commit:
                String name = nameInput.getText().toString();
                String idNo = idInput.getText().toString();
                String homeAdress = homeInput.getText().toString();
                String homeNum = caseCodeInput.getText().toString();
                String homeTel = homeTelInput.getText().toString();

                // The checks run in order; the first failure shows its toast and nothing is sent.
                // The phone must be exactly eleven digits, so the ten-digit "0123456789" is
                // rejected.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入名称！");
                } else if (TextUtils.isEmpty(idNo)) {
                    showToast("请输入身份证号！");
                } else if (!IdCardUtil.isValidIdCard(idNo)) {
                    showToast("身份证格式错误！");
                } else if (TextUtils.isEmpty(homeTel)) {
                    showToast("请输入电话号码！");
                } else if (!homeTel.matches("\\d{11}")) {
                    showToast("电话号码格式错误！");
                } else {
                    getResources().getString(R.string.loading_text);
                    // 显示加载等待框
                    if (loadingDialog == null) {
                        // Only built if the dialog made in onCreate is missing; otherwise that one
                        // is reused.
                        loadingDialog = new ProgressDialog(this);
                    }
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setMessage(getResources().getString(R.string.loading_text));
                    loadingDialog.show();

                    // 处理数据
                    final HashMap<String, String> params = new HashMap<String, String>();

                    params.put("UserName", UserSession.loadUserInfo(UserBindHealthCardActivity.this).userName);
                    params.put("SessionID", UserSession.loadUserInfo(UserBindHealthCardActivity.this).sessionId);
                    // PatientName is always "000", so only the ID card identifies the patient. It
                    // is sent as the raw field text, whereas submitHealthCard upper-cases it.
                    params.put("PatientName", "000");
                    params.put("PatientIDCard", idNo);

                    // The outcome goes to patientTask; the spinner shown above is not dismissed
                    // here.
                    new BindFamilyCardLoader(patientTask, params, this);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_health_card);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("绑定健康卡");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

        homeInput = (EditText) findViewById(R.id.et_home);
        homeTelInput = (EditText) findViewById(R.id.et_home_tel);
        nameInput = (EditText) findViewById(R.id.et_name);
        caseCodeInput = (EditText) findViewById(R.id.et_case_code);
        idInput = (EditText) findViewById(R.id.et_iden_no);

        idInput.addTextChangedListener(idTextWatcher);
        loadingDialog = new ProgressDialog(UserBindHealthCardActivity.this);
        findViewById(R.id.btn_commit).setOnClickListener(this);

        // The key "isFmaily" must match the spelling used in launch; when it is absent, isFamily
        // is false.
        isFamily = getIntent().getBooleanExtra("isFmaily", false);

        String cardId = getIntent().getStringExtra("cardId");
        // A card number passed in is shown in the case-code field and the field is disabled; a
        // passed name is handled the same way below.
        if (cardId != null) {
            caseCodeInput.setText(cardId);
            caseCodeInput.setEnabled(false);
        }

        String name = getIntent().getStringExtra("name");
        if (name != null) {
            nameInput.setText(name);
            nameInput.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        patientTask.cancel();
        bindTask.cancel();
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
}
