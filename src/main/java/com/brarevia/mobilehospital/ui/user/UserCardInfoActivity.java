/*
 * Shows one health card, received as the Serializable extra "cardInfo", and lets the user recharge
 * it or unbind it. Every onResume shows a spinner and asks HealthCardLoader for the card by
 * number, with patientTask as the listener. The remove button asks for confirmation and hands the
 * card to CardInfoConfirmListener. removeCard, static and package-private, picks the personal or
 * family unbind request from the "IS_FAMILY" extra. Each of the four listener fields wraps a
 * different callback built with this activity.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.HealthCardLoader;
import com.brarevia.mobilehospital.component.remote.task.UnbindHealthCardLoader;
import com.brarevia.mobilehospital.component.remote.task.UnbindFamilyCardLoader;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.bean.card.AccountInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 健康卡信息
 */
public class UserCardInfoActivity extends Activity implements View.OnClickListener {

    EditText nameInput, idCardInput, healthIdInput, hospitalIdInput, phoneInput, addressInput;

    TextView balanceView;

    AccountInfo cardInfo;

    private TextView titleView;

    private Toast toast;

    private ProgressDialog loadingDialog;

    private HttpResultListener patientTask = new HttpResultListener(new CardInfoCallback(this));

    HttpResultListener recordTask = new HttpResultListener(new CardBalanceCallback(this));

    HttpResultListener cardTask = new HttpResultListener(new CardRemoveCallback(this));

    HttpResultListener removeTask = new HttpResultListener(new CardRemoveQuietCallback(this));

    /**
     * IS_FAMILY defaults to true, so a missing extra takes the family path. Personal unbinding
     * sends only SessionID and UserName and reports through cardTask. Family unbinding adds
     * PatientIDCard, taken from card.getAddress(), and reports through removeTask. The flag is
     * also printed to standard output.
     */
    static void removeCard(UserCardInfoActivity activity, AccountInfo card) {
        activity.showLoading();
        System.out.println(activity.getIntent().getBooleanExtra("IS_FAMILY", true));
        if (!activity.getIntent().getBooleanExtra("IS_FAMILY", true)) {
            UserInfo user = UserSession.loadUserInfo(activity);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("SessionID", user.sessionId);
            params.put("UserName", user.userName);
            new UnbindHealthCardLoader(activity.cardTask, params, activity);
        } else {
            UserInfo user = UserSession.loadUserInfo(activity);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("SessionID", user.sessionId);
            params.put("UserName", user.userName);
            params.put("PatientIDCard", card.getAddress());
            new UnbindFamilyCardLoader(activity.removeTask, params, activity);
        }
    }

    void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Reuses one ProgressDialog across calls and resets its style and message each time.
     */
    final void showLoading() {
        // 显示加载等待框
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(UserCardInfoActivity.this);
        }
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(getResources().getString(R.string.loading_text));
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog is null or already hidden.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    final void showMessage(int id) {
        showToast(getString(id));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_recharge:
                // Passes on the same AccountInfo that was read from the launching intent.
                UserCardRechargeActivity.startWithCardItem(this, cardInfo);
                break;
            case R.id.user_card_remove:
                // The confirmation text puts cardInfo.getMobile() after the name label, then the
                // card number. OK hands cardInfo to CardInfoConfirmListener. Cancel has no
                // listener, so it only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(
                                "确定解除以下健康卡吗？\n姓名：" + cardInfo.getMobile() + "\n卡号："
                                        + cardInfo.getCardNo())
                        .setPositiveButton(android.R.string.ok,
                                new CardInfoConfirmListener(this, cardInfo))
                        .setNegativeButton(android.R.string.cancel, null).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_card_info);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("健康卡详情");

        nameInput = (EditText) findViewById(R.id.user_card_info_name);
        idCardInput = (EditText) findViewById(R.id.user_card_info_idcard);
        healthIdInput = (EditText) findViewById(R.id.user_card_info_health_id);
        hospitalIdInput = (EditText) findViewById(R.id.user_card_info_hospital_id);
        phoneInput = (EditText) findViewById(R.id.user_card_info_phone);
        addressInput = (EditText) findViewById(R.id.user_card_info_address);
        balanceView = (TextView) findViewById(R.id.user_card_info_balance);

        findViewById(R.id.user_card_remove).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        // When this flag is true, the recharge button is hidden entirely.
        if (StoragePaths.downloadEnabled) {
            findViewById(R.id.btn_recharge).setVisibility(View.GONE);
        }

        // The caller must supply this extra, because onResume reads cardInfo.getCardNo() without a
        // null check.
        cardInfo = (AccountInfo) getIntent().getSerializableExtra("cardInfo");
        findViewById(R.id.settinglayout).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (removeTask != null) {
            removeTask.cancel();
        }
        if (cardTask != null) {
            cardTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, for example after the recharge screen closes, so
        // the card is fetched again each time.
        super.onResume();

        getResources().getString(R.string.loading_text);
        showLoading();

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("INCARDNO", cardInfo.getCardNo());
        // This is the same card type code that submitHealthCard sends when binding a card.
        params.put("CARDNOTYPE", "C0514A");

        new HealthCardLoader(this, params, patientTask);
    }
}
