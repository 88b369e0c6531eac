/*
 * Shows the bill lines of one outpatient prescription and submits its payment. onCreate reads the
 * card from the cardItemInfo extra and the outPreNo, outdept_name and outdoctor_name extras, fills
 * the header, then shows the spinner and sends InPatientRecordRequest, whose reply goes to
 * PaymentMethodBillCallback. Each static helper sends one request for the activity: queryCardInfo
 * to HealthCardQueryCallback, queryCardBalance to HealthCardBalanceCallback and payBill to
 * PaymentResultCallback. showBalanceDialog offers a recharge with the balance and bill figures.
 * queryCardBalance reads idInfo, showBalanceDialog reads feeInfo and billAmount, and payBill sends
 * the text of totalMoneyView, so those must be filled before each call.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.bean.payment.FeeBatch;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.AccountInfoLoader;
import com.brarevia.mobilehospital.component.remote.task.HealthCardLoader;
import com.brarevia.mobilehospital.component.a.a.payment.MedicalRecordRequest;
import com.brarevia.mobilehospital.component.a.a.payment.InPatientRecordRequest;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.ui.payment.adapter.PaymentRecordAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Package-private fields such as cardInfo, idInfo, feeInfo, billAmount, payable and totalMoneyView
 * are reachable by the listener and callback classes in this package, which are each given this
 * activity.
 */
public 
/**
 * 缴费-缴费账单Activity
 * 
 */
class PaymentMethodActivity extends Activity {
    /** 标题TextView */
    private TextView titleView;
    /** 门诊号*/
    TextView outflowIdView;
    /** 门诊科室*/
    private TextView outdeptNameView;
    /** 门诊医生*/
    private TextView outdoctorNameView;
    /** 合计*/
    TextView totalMoneyView;
    /** 返回按钮 */
    private Button backButton;
    /** 设置框 */
    private FrameLayout settingLayout;
    /** 缴费账单列表  */
    private ListView listView;
    /** 账单记录适配器 */
    PaymentRecordAdapter adapter;
    //就诊卡信息
    AccountInfo cardInfo;
    //是否可以缴费
    boolean payable = true;

    /** 查询门诊缴费单  */
    private com.brarevia.mobilehospital.component.network.HttpResultListener queryCallback = new HttpResultListener(new PaymentMethodBillCallback(this));
    /**  门诊缴费 */
    com.brarevia.mobilehospital.component.network.HttpResultListener payCallback = new HttpResultListener(new PaymentResultCallback(this));
    /** 点击事件  */
    private View.OnClickListener clickListener =new PaymentMethodClickListener(this);
	/** 就诊卡信息查询请求  */
	HttpResultListener rechargeCallback = new HttpResultListener(
			new HealthCardQueryCallback(this));
	/** 卡内余额查询请求  */
	HttpResultListener paymentCallback = new HttpResultListener(
			new HealthCardBalanceCallback(this));
    /** 请求进度框 */
    private ProgressDialog progressDialog;
	/** Toast */
	private Toast toast;
	FeeBatch prepaidInfo = null;
	/** 划价单费用*/
	float billAmount =0;
    /**
     * Its getIdenNo() is sent as IDENNO by queryCardBalance, so it must be set before that call.
     */
    CardInfo idInfo;
    /**
     * Its getCode() is read by showBalanceDialog as the card balance in hundredths.
     */
    StatusBean feeInfo;

    /**
     * A static bridge that lets other classes holding this activity reach the private
     * showToast(String).
     */
    static void showToast(PaymentMethodActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * 描述：Toast提示.
     *
     * @param msg the msg
     */
    private void showToast(String msg) {
        // One Toast is kept and its text replaced, so quick repeated messages update it instead of
        // queueing new toasts. The application context keeps the toast from holding the activity.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
    /**
     * Relies on progressDialog, which onCreate creates before its first call here; calling this
     * earlier throws NullPointerException.
     */
    final void showLoading() {
        String message = getResources().getString(R.string.loading_text);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
    }

    /**
     * payable starts true, and nothing in this class sets it back to true.
     */
    static void markNotPayable(PaymentMethodActivity activity) {
        activity.payable = false;
    }

    /** 查询就诊卡信息 */
    static void queryCardInfo(PaymentMethodActivity activity) {
        // The spinner stays up until dismissLoading is called.
        activity.showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("INCARDNO", activity.cardInfo.getCardNo());
        // Sent with the same fixed card-type code that payBill uses.
        map.put("CARDNOTYPE", "C0514A");
        new HealthCardLoader(activity, map, activity.rechargeCallback);
    }

    /** 查询卡内余额 */
    static void queryCardBalance(PaymentMethodActivity activity) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The saved session is loaded twice, once for each key. MID, TID and TNAME come from the
        // StoragePaths config keys.
        map.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId);
        map.put("USERNAME", UserSession.loadUserInfo(activity).userName);
        map.put("MID", StoragePaths.configKeyPrimary);
        map.put("TID", StoragePaths.configKeySecondary);
        map.put("TNAME", StoragePaths.configKeyTertiary);
        map.put("CPSW", "0");
        map.put("CCARDNO", activity.cardInfo.getCardNo());
        // idInfo must already be set, or this line throws NullPointerException.
        map.put("IDENNO", activity.idInfo.getIdenNo());
        // NAME is filled from cardInfo.getMobile(), the same value payBill sends as INPATIENTNAME.
        map.put("NAME", activity.cardInfo.getMobile());
        // Unlike queryCardInfo, this helper shows no spinner.
        new AccountInfoLoader(activity.paymentCallback, map, activity);
    }

    /** 提交门诊缴费 */
    static void payBill(PaymentMethodActivity activity) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Empty strings go out for the stream and total-bill-flow numbers, and the doctor code and
        // name below are fixed values.
        map.put("INJFSTREAMNO", "");
        map.put("INPRENO", activity.getIntent().getStringExtra("outPreNo"));
        map.put("INDEPTCODE", activity.getIntent().getStringExtra("outdept_code"));
        map.put("INDEPTNAME", activity.getIntent().getStringExtra("outdept_name"));
        map.put("INDOCTOR", "009999");
        map.put("INDOCTORNAME", "系统管理员");
        // INCASHPAY and INJEALL both take the text shown in totalMoneyView, which is sent exactly
        // as displayed.
        map.put("INCASHPAY", activity.totalMoneyView.getText().toString());
        map.put("INPERSONNELTYPE", "0");
        map.put("INPAYMETHOD", "3");
        map.put("INRECEIVERNO", StoragePaths.configKeyTertiary);
        map.put("INJEALL", activity.totalMoneyView.getText().toString());
        map.put("INTOTALBILLFLOW", "");
        map.put("INPATIENTNAME", activity.cardInfo.getMobile());
        map.put("INCARDNO", activity.cardInfo.getCardNo());
        map.put("INPATIENTID", activity.cardInfo.getPatientId());
        map.put("INSPECIALKINDDESC", "01");
        map.put("MACHINELOCATION", "ZSSB");
        map.put("CARDNOTYPE", "C0514A");
        // The request object is not kept; its reply reaches PaymentResultCallback through
        // payCallback.
        new MedicalRecordRequest(activity, map, activity.payCallback);
    }

    /** 余额不足时提示充值 */
    static void showBalanceDialog(PaymentMethodActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // getCode() is divided by 100 and formatted with Locale.US to give a dot decimal. For
        // example, code 12345 becomes "123.45".
        String balance = String.format(Locale.US, "%.2f", activity.feeInfo.getCode() / 100.0F);
        String bill = String.format(Locale.US, "%.2f", activity.billAmount);
        // The difference is taken from the two formatted strings, so both are already rounded to
        // two places. For example, bill "150.50" minus balance "123.45" gives "27.05".
        String recharge = String.format("%.2f", Float.valueOf(bill) - Float.valueOf(balance));
        builder.setTitle("余额不足");
        builder.setMessage("\t化价单费用：" + bill + "\n\t卡内余额：" + balance
                + "\n  需充值：" + recharge
                + "\n\t注：充值成功后请再次进行缴费！");
        // Both buttons get listeners that hold this activity: CardRechargeClickListener for
        // recharge and DismissClickListener for cancel.
        builder.setPositiveButton("门诊充值", new CardRechargeClickListener(activity));
        builder.setNegativeButton("取消", new DismissClickListener(activity));
        builder.show();
    }

    /**
     * Does nothing if the dialog is not showing.
     */
    public final void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 描述：Toast
     *
     * @param id the id
     */
    final void showToastRes(int id) {
        // Resolves the string resource and shows it through the shared toast.
        showToast(this.getString(id));
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any request code is accepted; only result code 1 is handled, and it is treated as a
		// finished recharge.
		if(resultCode == 1){
			//充值成功
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("充值成功");
			builder.setMessage("您已充值成功,请立即进行缴费！");
			// Not cancelable, so the dialog only closes through its button, handled by
			// RetryClickListener.
			builder.setCancelable(false);
			builder.setPositiveButton("立即缴费", new RetryClickListener(this));
			builder.show();

		}

	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        // This extra must be present, because its card number and patient id are read when the
        // bill request is sent below.
        cardInfo = (AccountInfo) getIntent().getSerializableExtra("cardItemInfo");
        //标题
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.pay_online_text));
        //门诊号
        outflowIdView = (TextView) findViewById(R.id.outflow_id);
        outflowIdView.setText(getIntent().getStringExtra("outPreNo"));
        //门诊科室
        outdeptNameView= (TextView) findViewById(R.id.outdept_name);
        //主治医生
        outdoctorNameView= (TextView) findViewById(R.id.outdoctor_name);
        // TextUtils.isEmpty also returns true for null, so both a missing and an empty extra show
        // "-". The doctor name below follows the same rule.
        if(getIntent().getStringExtra("outdept_name")!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("outdept_name"))) {
            outdeptNameView.setText(getIntent().getStringExtra("outdept_name"));
        }else {
            outdeptNameView.setText("-");
        }
        if(getIntent().getStringExtra("outdoctor_name")!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("outdoctor_name"))) {
            outdoctorNameView.setText(getIntent().getStringExtra("outdoctor_name"));
        }else {
            outdoctorNameView.setText("-");
        }
        //合计
        totalMoneyView =(TextView) findViewById(R.id.total_money);
        //返回
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        
        listView = (ListView) findViewById(R.id.list_view);

        // 适配器
        adapter = new PaymentRecordAdapter(this);
        // 设置适配器
        listView.setAdapter(adapter);

        // Must exist before the showLoading call further down, which does not create it.
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.payment_determine_pay).setOnClickListener(clickListener);
        
        // When StoragePaths.downloadActive is set, the pay button is hidden but keeps its click
        // listener.
        if(StoragePaths.downloadActive){
		        findViewById(R.id.payment_determine_pay).setVisibility(View.GONE);
        }
        // 获取账单
        showLoading();
        // The reply goes to PaymentMethodBillCallback through queryCallback, and the spinner shown
        // above stays until dismissLoading.
        new InPatientRecordRequest(this, getIntent().getStringExtra("outPreNo"),
        		 cardInfo.getCardNo(),
        		 cardInfo.getPatientId(),
        		 queryCallback);
    }

    @Override
    protected void onDestroy() {
        // All requests are cancelled so their callbacks do not reach a destroyed activity.
        queryCallback.cancel();
        payCallback.cancel();
        rechargeCallback.cancel();
        paymentCallback.cancel();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to MobclickAgent, paired with the MobclickAgent.onResume call in
        // onResume.
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
