/*
 * Lets the user pick one of their health cards and pay today's registration with it. onCreate
 * reads the doctor and department from the intent, joins the "guide_appoint" group and requests
 * the family card list; tapping a row sets selectedCard, and the confirm button sends a card
 * check. Replies arrive through the callback objects wrapped in the four HttpResultListener
 * fields, all cancelled in onDestroy. The static helpers are package-visible and take the activity
 * as an argument, so the separate callback and listener classes can show the pay-confirm and
 * recharge dialogs, query the card account, submit the registration and open
 * TodayOrderDetailActivity.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.bean.patient.PatientInfo;
import com.brarevia.mobilehospital.bean.patient.ProfileBean;
import com.brarevia.mobilehospital.bean.patient.ScheduleDetailBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.AccountInfoLoader;
import com.brarevia.mobilehospital.component.remote.task.FamilyCardListLoader;
import com.brarevia.mobilehospital.component.remote.task.HealthCardLoader;
import com.brarevia.mobilehospital.component.network.task.PostReceiptTask;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.ui.order.adapter.TodayCardSelectAdapter;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.brarevia.mobilehospital.widget.BottomDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 选择健康卡
 */
public class TodayOrderSelectCardActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * 健康卡列表的结果回调
     */
    private HttpResultListener userInfoCallback = new HttpResultListener(new TodayOrderSelectCardCallback(this));

    /**
     * 提交挂号的结果回调
     */
    HttpResultListener payCallback = new HttpResultListener(new TodayOrderSelectCardScheduleCallback(this));
    /**
     * 健康卡支付的结果回调
     */
    HttpResultListener rechargeCallback = new HttpResultListener(new TodayOrderSelectCardPayInfoCallback(this));
    /**
     * 健康卡选择对话框的按钮监听
     */
    private View.OnClickListener clickListener = new TodayOrderSelectCardClickListener(this);

    /**
     * 健康卡校验的结果回调
     */
    private HttpResultListener cardCheckCallback = new HttpResultListener(new TodayOrderSelectCardCardQueryCallback(
            this));

    /**
     * 选中的健康卡
     */
    AccountInfo selectedCard;
    /**
     * Backs orderListView; the confirm button reads its count, and an empty list opens the
     * card-choice dialog instead of a card check.
     */
    TodayCardSelectAdapter cardAdapter;
    /**
     * Card account whose getCode() is read as a balance in hundredths (2350 shows as 23.50); it
     * must be set before showPayConfirmDialog or showRechargeDialog runs.
     */
    StatusBean account;
    /**
     * 加载对话框
     */
    private ProgressDialog progressDialog;

    /**
     * 健康卡列表
     */
    private ListView orderListView;

    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 返回按钮
     */
    private Button backButton;

    /**
     * Reused by showToast, so a new message replaces the text of the toast already on screen
     * instead of queueing another.
     */
    private Toast toast;
    /**
     * 人身份证
     */
    CardInfo idCard;
    /**
     * 挂号信息
     */
    ScheduleDetailBean registerInfo;
    /**
     * Created on first use by showCardChoiceDialog and kept; dismissCardDialog tolerates it still
     * being null.
     */
    BottomDialog cardDialog;
    /**
     * 科室信息
     */
    PatientInfo deptInfo;

    /**
     * Doctor extra "doctor_info"; getAddress() is used as the fee that is shown and charged, and
     * getName() as the registration class code mapped in submitRegister.
     */
    ProfileBean doctorInfo;

    /**
     * Package-level entry to the private showToast, so classes elsewhere in this package can reach
     * it.
     */
    static void showMessage(TodayOrderSelectCardActivity activity, String msg) {
        activity.showToast(msg);
    }

    private void showToast(String msg) {
        if (this.toast == null) {
            this.toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(msg);
        }
        this.toast.show();
    }

    /**
     * Inflates a fresh alert_dialog view on every call and sets it into the one reused
     * BottomDialog; all three buttons, cancel included, share clickListener.
     */
    final void showCardChoiceDialog() {
        if (this.cardDialog == null) {
            this.cardDialog = new BottomDialog(this);
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
        this.cardDialog.setDialogContent(dialogView);
        this.cardDialog.fitToScreenWidth();

        Button btn_first = (Button) dialogView.findViewById(R.id.btn_first);
        Button btn_second = (Button) dialogView.findViewById(R.id.btn_second);
        Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);

        btn_first.setText("已办理健康卡");
        btn_second.setText("未办理健康卡");
        btn_first.setOnClickListener(this.clickListener);
        btn_second.setOnClickListener(this.clickListener);
        btn_cancel.setOnClickListener(this.clickListener);
        this.cardDialog.show();
    }

    /**
     * Uses the progressDialog created in onCreate, so it must not run before onCreate; the same
     * dialog is shown again for each request.
     */
    final void showProgress() {
        getResources().getString(R.string.loading_text);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage(getResources().getString(R.string.loading_text));
        this.progressDialog.show();
    }

    /**
     * Reuses the intent this screen was started with, so its original extras travel along with the
     * three added under docInfo, ghInfo and deptInfo; the screen then leaves the "guide_appoint"
     * group.
     */
    static void openOrderDetail(TodayOrderSelectCardActivity activity) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, TodayOrderDetailActivity.class);
        intent.putExtra("docInfo", activity.doctorInfo);
        intent.putExtra("ghInfo", activity.registerInfo);
        intent.putExtra("deptInfo", activity.deptInfo);
        activity.startActivity(intent);
        ActivityManager.getInstance().removeActivity("guide_appoint", activity);
    }

    /**
     * Requests the family card list with the session ID and user name; it runs from onCreate and
     * again when request 1001 returns, and the reply reaches userInfoCallback.
     */
    private void loadUserCards() {
        showProgress();
        UserInfo user = UserSession.loadUserInfo(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("SessionID", user.sessionId);
        params.put("UserName", user.userName);
        new FamilyCardListLoader(this.userInfoCallback, params, this);
    }

    /**
     * Needs deptInfo, selectedCard, doctorInfo and account set. The balance line formats
     * getCode()/100 to two decimals, so 2350 becomes 23.50, and the positive button hands off to
     * TodayOrderSelectCardBalanceDialogListener.
     */
    static void showPayConfirmDialog(TodayOrderSelectCardActivity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("是否缴费挂号");
        dialog.setMessage("  挂号科室：" + activity.deptInfo.getSex()
                + "\n  就诊人姓名：" + activity.selectedCard.getMobile() + "\n  挂号费用："
                + activity.doctorInfo.getAddress() + "\n  健康卡余额："
                + String.format("%.2f", Float.valueOf(activity.account.getCode() / 100.0F))
                + "\n\n挂号姓名必须和健康卡姓名一致，否则不能取号。");
        dialog.setPositiveButton("健康卡支付", new TodayOrderSelectCardBalanceDialogListener(activity));
        dialog.setNegativeButton("取消", new TodayOrderSelectCardCloseListener(activity));
        dialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    static void dismissCardDialog(TodayOrderSelectCardActivity activity) {
        if (activity.cardDialog != null && activity.cardDialog.isShowing()) {
            activity.cardDialog.dismiss();
        }
    }

    /**
     * Sends the card account query with the card number and name from selectedCard, the ID number
     * from idCard (which must already be set) and the three terminal keys from StoragePaths; the
     * reply goes to rechargeCallback.
     */
    static void payByHealthCard(TodayOrderSelectCardActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId);
        params.put("USERNAME", UserSession.loadUserInfo(activity).userName);
        params.put("MID", StoragePaths.configKeyPrimary);
        params.put("TID", StoragePaths.configKeySecondary);
        params.put("TNAME", StoragePaths.configKeyTertiary);
        params.put("CPSW", "0");
        params.put("CCARDNO", activity.selectedCard.getCardNo());
        params.put("IDENNO", activity.idCard.getIdenNo());
        params.put("NAME", activity.selectedCard.getMobile());
        activity.showProgress();
        new AccountInfoLoader(activity.rechargeCallback, params, activity);
    }

    static void showRechargeDialog(TodayOrderSelectCardActivity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // Locale.US keeps a dot as the decimal separator, which the Float.valueOf parse of balance
        // two lines down needs; a comma would throw NumberFormatException.
        String balance = String.format(Locale.US, "%.2f", Float.valueOf(activity.account.getCode() / 100.0F));
        String fee = activity.doctorInfo.getAddress();
        // The shortage is fee minus balance: a fee of "15" and getCode() of 1050 give a balance of
        // "10.50" and a shortage of "4.50".
        String shortage = String.format("%.2f",
                Float.valueOf(Float.valueOf(fee).floatValue() - Float.valueOf(balance).floatValue()));
        dialog.setTitle("余额不足");
        dialog.setMessage("  健康卡余额：" + balance + "\n  挂号费用：" + fee
                + "\n  需充值：" + shortage
                + "\n\n\t注：充值成功后请再次进行缴费！");
        dialog.setPositiveButton("健康卡充值", new TodayOrderSelectCardRechargeListener(activity));
        dialog.setNegativeButton("取消", new TodayOrderSelectCardDismissListener(activity));
        dialog.show();
    }

    /**
     * Builds the registration form from selectedCard, deptInfo and doctorInfo and posts it with
     * the session in headers; the reply goes to payCallback. selectedCard.getAddress() is read as
     * an ID number of at least 17 characters, and a shorter or non-numeric value throws from
     * substring or Integer.valueOf.
     */
    static void submitRegister(TodayOrderSelectCardActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("userName", UserSession.loadUserInfo(activity).userName);
        params.put("CARDNOTYPE", "C0514A");
        params.put("INRCPTSTREAMNO", "");
        params.put("INCARDNO", activity.selectedCard.getCardNo());
        params.put("INPATIENTID", activity.selectedCard.getPatientId());
        params.put("INPID", "");
        params.put("INBRXM", activity.selectedCard.getMobile());
        String idNo = activity.selectedCard.getAddress();
        // 身份证第17位为奇数是男性
        params.put("INBRXB",
                "1".equals(String.valueOf(Integer.valueOf(idNo.substring(16, 17)).intValue() % 2)) ? "男" : "女");
        // Characters 7 to 14 of the ID number hold the birth date, split below into a four-digit
        // year and two-digit month and day.
        String birthday = idNo.substring(6, 14);
        Calendar now = Calendar.getInstance();
        int birthYear = Integer.valueOf(birthday.substring(0, 4));
        int birthMonth = Integer.valueOf(birthday.substring(4, 6));
        int birthDay = Integer.valueOf(birthday.substring(6, 8));
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int age = year - birthYear;
        // 今年生日未到则周岁减一
        params.put("INBRNL", String.valueOf(month <= birthMonth && (month != birthMonth || day < birthDay) ? age - 1 : age));
        params.put("INBRNLDW", "岁");
        params.put("INBRSFZ", activity.selectedCard.getAddress());
        params.put("INDEPARTMENTID", activity.deptInfo.getName());
        params.put("INDEPARTMENTNAME", activity.deptInfo.getSex());
        String expertId = activity.doctorInfo.getMarital();
        // A missing expert id, whether null or the text "None", is sent as an empty string.
        params.put("INEXPERTID", expertId == null || "None".equals(expertId) ? "" : expertId);
        params.put("INEXPERTNAME", activity.doctorInfo.getEducation());
        params.put("INSPECIDISEA", activity.doctorInfo.getEmail());
        // 中午12点前为1，之后为3
        String seeTime = "";
        // Plain string comparison works because HH:mm is zero-padded 24-hour time: "09:30" sorts
        // before "12:00" and gives 1, while "12:00" itself gives 3.
        int compareTo = new SimpleDateFormat("HH:mm").format(new Date()).compareTo("12:00");
        if (compareTo >= 0) {
            seeTime = "3";
        } else if (compareTo < 0) {
            seeTime = "1";
        }
        params.put("INSEETIME", seeTime);
        params.put("INREGISTERCLASSID", activity.doctorInfo.getName());
        params.put("INREGISTERTYPEID", activity.doctorInfo.getSex());
        String registerType = "";
        // Any class code outside the seven listed leaves INREGISTERTYPE empty.
        if (activity.doctorInfo.getName().equals("pt")) {
            registerType = "普通";
        } else if (activity.doctorInfo.getName().equals("zj")) {
            registerType = "专家";
        } else if (activity.doctorInfo.getName().equals("jz")) {
            registerType = "急诊";
        } else if (activity.doctorInfo.getName().equals("zk")) {
            registerType = "专科";
        } else if (activity.doctorInfo.getName().equals("zb")) {
            registerType = "专病";
        } else if (activity.doctorInfo.getName().equals("lh")) {
            registerType = "联合门诊";
        } else if (activity.doctorInfo.getName().equals("qb")) {
            registerType = "全部";
        }
        params.put("INREGISTERTYPE", registerType);
        params.put("INREGISTERFEE", activity.doctorInfo.getPhone());
        params.put("INDIAGNOSEFEE", activity.doctorInfo.getOccupation());
        // The cash-pay amount and INJEALL both take getAddress(), the same fee shown in the
        // dialogs.
        params.put("INCASHPAY", activity.doctorInfo.getAddress());
        params.put("INPERSONNELTYPE", "0");
        params.put("INPAYMETHOD", "3");
        params.put("INRECEIVERNO", StoragePaths.configKeyTertiary);
        params.put("INJEALL", activity.doctorInfo.getAddress());
        params.put("INRESERVATEFLAG", "0");
        params.put("INRESERVATEFLOW", "");
        params.put("INYYNO", "");
        params.put("INRESERVATEPAYSTATUSID", "");
        params.put("INRESERVATEPAYMETHOD", "");
        params.put("INRESERVATEPAYJE", "");
        params.put("INRESERVATEOTHERINFO", "");
        params.put("INBANKRETURNCODE", "");
        params.put("INBANKPAY", "");
        params.put("INBANKCARD", "");
        params.put("INBANKCARDTYPE", "");
        params.put("INBANKSEARCHCODE", "");
        params.put("INBANKREFCODE", "");
        params.put("INBANKBIZCODE", "");
        params.put("INBANKTERMCODE", "");
        params.put("INBANKTRACEDATE", "");
        params.put("INBANKTRACETIME", "");
        params.put("INBANKCARDCOMPAY", "");
        params.put("INSPECIALKINDDESC", "01");
        params.put("MACHINELOCATION", "示例终端");
        // Session ID and user name travel as headers, while the user name also appears in the form
        // as userName.
        headers.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId);
        headers.put("USERNAME", UserSession.loadUserInfo(activity).userName);
        new PostReceiptTask(activity.payCallback, params, headers, activity);
    }

    /**
     * Does nothing unless the progress dialog is showing, so every callback outcome can call it.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    final void showToastRes(int id) {
        showToast(getString(id));
    }

    /**
     * Compares references, not equals: if the list is replaced by new objects, no row matches
     * until the user taps one again.
     */
    public final boolean isSelectedCard(AccountInfo card) {
        return this.selectedCard == card;
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 reloads the cards whatever the result code; for any other request, result
        // code 1 opens the recharge-success dialog.
        if (requestCode == 1001) {
            loadUserCards();
        } else if (resultCode == 1) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("充值成功");
            dialog.setMessage("您已充值成功,请立即进行缴费！");
            // Not cancelable, so the dialog closes only through its single button.
            dialog.setCancelable(false);
            dialog.setPositiveButton("立即缴费", new TodayOrderSelectCardConfirmListener(this));
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityManager.getInstance().removeActivity("guide_appoint", this);
                return;

            // Three cases in order: an empty list offers the card-choice dialog, no selection asks
            // for one, and otherwise the selected card number is checked with card type C0514A,
            // with the reply going to cardCheckCallback.
            case R.id.order_select_card_sure:
                if (this.orderListView.getAdapter().getCount() <= 0) {
                    showCardChoiceDialog();
                    return;
                } else if (this.selectedCard == null) {
                    Toast.makeText(this, "请选择健康卡", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("INCARDNO", this.selectedCard.getCardNo());
                    params.put("CARDNOTYPE", "C0514A");
                    new HealthCardLoader(this, params, this.cardCheckCallback);
                    return;
                }

            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_select_card);
         // Joins the "guide_appoint" group that the back button and openOrderDetail remove this
         // screen from.
         ActivityManager.getInstance().addActivity("guide_appoint", this);
        // Both extras are read once here and later dereferenced by the dialogs and submitRegister
        // without null checks.
        doctorInfo = (ProfileBean) getIntent().getSerializableExtra("doctor_info");
        deptInfo = (PatientInfo) getIntent().getSerializableExtra("deptInfo");

        this.titleView = (TextView) findViewById(R.id.title);
        this.titleView.setText("选择健康卡");
        this.backButton = (Button) findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

        this.orderListView = (ListView) findViewById(R.id.lv_order_num);
        this.orderListView.setOnItemClickListener(this);
        this.cardAdapter = new TodayCardSelectAdapter(this);
        this.orderListView.setAdapter(this.cardAdapter);
        // Must be created before loadUserCards below, whose showProgress uses it.
        this.progressDialog = new ProgressDialog(this);
        findViewById(R.id.order_select_card_sure).setOnClickListener(this);


        loadUserCards();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending callbacks so that late responses do not reach a destroyed activity.
        this.userInfoCallback.cancel();
        this.cardCheckCallback.cancel();
        this.payCallback.cancel();
        this.rechargeCallback.cancel();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped item and asks the adapter to redraw its rows.
        this.selectedCard = (AccountInfo) parent.getItemAtPosition(position);
        this.cardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause and resume calls to the analytics library go in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
