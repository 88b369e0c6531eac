/*
 * Collects a payment amount and starts one of three payment routes, chosen by the checked button
 * in payWayGroup. The launch extras set the title, whether the amount is locked, whether the
 * xing_ye option is shown and which tradeFor code is sent. On commit the amount is checked and a
 * spinner is shown. A parameter map is then built from cardItem if one was passed, or from the
 * session user otherwise. The xing_ye route hands its map to LinkContentLoader with payCallback,
 * the wei_xin route to GetWxpayTask, and the alipay route to GetAlipayTask.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.LinkContentLoader;
import com.brarevia.mobilehospital.ui.user.alipay.GetAlipayTask;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.brarevia.mobilehospital.utils.DateUtil;
import com.brarevia.mobilehospital.pay.GetWxpayTask;
import com.brarevia.mobilehospital.pay.WxConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserCardRechargeActivity extends Activity implements View.OnClickListener {
	private String payMoney;
	private String inPatientNo;
	private String patientName;
	private ProgressDialog progressDialog;
	private Toast toast;
	/**
	 * Taken from the "cardItemInfo" extra. When non-null it supplies the card number, mobile,
	 * patient id and address for every route; when null the session UserInfo supplies them.
	 */
	private AccountInfo cardItem;
	EditText amountEdit;
	TextView titleView;
	private RadioGroup payWayGroup;
	
	/**
	 * Filled only by the wei_xin branch; the alipay branch declares a local of the same name that
	 * hides this field.
	 */
	private Map payParams;
	/**
	 * Holds the alipay order-info string, which is escaped into the "sign" entry and also passed
	 * to GetAlipayTask.
	 */
	private String signature;
	/**
	 * Set in onCreate to "2" when a payMoney extra is present and "4" otherwise, then sent as
	 * tradeFor by all three routes.
	 */
	private String tradeFor="";
	WebView webView;
	private String linkUrl;
	/**
	 * Launches a card recharge; the non-null cardItem makes onCreate use the recharge title.
	 */
	public static void startWithCardItem(Context context, AccountInfo info) {
		Intent intent = new Intent(context, UserCardRechargeActivity.class);
		intent.putExtra("cardItemInfo", info);
		context.startActivity(intent);
	}
	/**
	 * The string passed here is rendered as HTML content by onCreate, not fetched as an address.
	 */
	public static void startWithLink(Context context, String linkUrl) {
		Intent intent = new Intent(context, UserCardRechargeActivity.class);
		intent.putExtra("linkUrl", linkUrl);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_card_recharge);
		// Any extra the caller did not supply comes back null, so each later use checks it before
		// relying on it.
		cardItem = (AccountInfo)getIntent().getSerializableExtra("cardItemInfo");
		payWayGroup = (RadioGroup) findViewById(R.id.payWaysGroup);
		linkUrl = getIntent().getStringExtra("linkUrl");
		payMoney=getIntent().getStringExtra("payMoney");
		inPatientNo = getIntent().getStringExtra("inPatientNo");
		patientName = getIntent().getStringExtra("patientName");
		titleView = (TextView)findViewById(R.id.title);
		if(cardItem!=null){
			titleView.setText("在线充值");
		}else{
			titleView.setText("在线支付");
		}
		amountEdit = (EditText) findViewById(R.id.et_rechange_limit);
				
		amountEdit.addTextChangedListener(amountWatcher);
		webView = (WebView)findViewById(R.id.wv_main);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		
		// loadDataWithBaseURL treats linkUrl as the page markup itself, with no base URL, and
		// shows the WebView only in this case.
		if (!TextUtils.isEmpty(linkUrl)) {
			titleView.setText("在线支付");
			webView.setVisibility(View.VISIBLE);
			webView.loadDataWithBaseURL(null, linkUrl, "text/html", "utf-8", null);
			
		}
		// A preset amount is locked against editing, and the xing_ye option is hidden so that only
		// the other routes can be chosen.
		if(!TextUtils.isEmpty(payMoney)){

			amountEdit.setText(payMoney);
			amountEdit.setFocusable(false);
			amountEdit.setFocusableInTouchMode(false);
	        findViewById(R.id.xing_ye_radio).setVisibility(View.GONE);
	        tradeFor="2";//面对面支付
		}else{
	        findViewById(R.id.xing_ye_radio).setVisibility(View.VISIBLE);
	        tradeFor="4";//充值
		}
		findViewById(R.id.btn_commit).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
    	findViewById(R.id.settinglayout).setVisibility(View.GONE);
		// Registers under the "recharge" key so that code holding ActivityManager can reach this
		// instance.
		ActivityManager.getInstance().addActivity("recharge", this);
		
	}
	/**
	 * Field initializers run before onCreate, so both listeners already hold this activity when
	 * the views are wired.
	 */
	private HttpResultListener payCallback = new HttpResultListener(new PayUrlCallback(this));
	private TextWatcher amountWatcher = new RechargeAmountWatcher(this);
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_commit:
			InputMethodManager imm = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so the keyboard closes unless the user
			// opened it explicitly.
			imm.hideSoftInputFromWindow(view
					.getApplicationWindowToken(),
					2);
			
			String amount = amountEdit.getText().toString().trim();
			if (TextUtils.isEmpty(amount)) {
				showToast("请输入充值额度！");
				return;
			}
			// Only these four literal spellings are rejected; any other text, such as "0.5", goes
			// on to payment.
			if (amount.equals("0.00")||amount.equals("0")||amount.equals("0.")||amount.equals("0.0")) {
				showToast("输入金额错误");
				return;
			}
			getResources().getString(R.string.loading_text);
			// The dialog is created on the first commit and reused on later ones.
			if (progressDialog == null) progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getResources().getString(R.string.loading_text));
			progressDialog.show();
			RadioButton button = (RadioButton) findViewById(payWayGroup
					.getCheckedRadioButtonId());
			
			// The xing_ye route sends payType "2". Placeholder keys are sent as empty strings so
			// the request always carries the full key set.
			if (button.getId() == R.id.xing_ye_radio) {
				UserInfo userInfo = UserSession.loadUserInfo(this);
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("SessionID", userInfo.sessionId);
				map.put("UserName", userInfo.userName);
				map.put("inTradeNo", "");
				map.put("outTradeNo", "");
				map.put("tradeDate", DateUtil.format2(new Date(), "yyyy-MM-dd HH:mm:ss"));
				map.put("payType", "2");
				map.put("payMoney", amount);
				map.put("tradeFor", tradeFor);//交易类型
				map.put("invoiceNO", "");// 发票号
				map.put("tmakePriceFormNO", "");// 院内系统收费Form单号
				map.put("transNO", "");// 院内购药交易ID
				map.put("payFlag", "");// 院内购药购药项目
				map.put("regTime", "");// 就诊时间
				map.put("departName", "");// 就诊科室
				map.put("doctorName", "");// 就诊医生
				map.put("indeptCode", "");// 就诊科室编号
				map.put("payStatus", "");
				
				// In the card case the mobile is URL-encoded as tradeUser, and idCardNo comes from
				// the card's address field.
				if (cardItem != null) {
					map.put("patientHealthCardID", cardItem.getCardNo());
					try {
						map.put("tradeUser", URLEncoder.encode(cardItem.getMobile(),"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					map.put("ccardNo", cardItem.getPatientId());
					map.put("idCardNo", cardItem.getAddress());
				} else {
					map.put("patientHealthCardID", userInfo.healthCardId);
					if (patientName!= null)
					{
						map.put("tradeUser", patientName);
					} else {
						try {
							map.put("tradeUser", URLEncoder.encode(userInfo.userName, "utf-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					map.put("ccardNo", userInfo.healthCardId);
					map.put("idCardNo", userInfo.id);
				}
				
				// inPatientNo is always present in the map, as an empty string when no extra was
				// given.
				if (!TextUtils.isEmpty(inPatientNo)) {
					map.put("inPatientNo", inPatientNo);
				} else {
					map.put("inPatientNo", "");
				}
				// patientName is added only when non-empty, and it is URL-encoded.
				if (!TextUtils.isEmpty(patientName)) {
					try {
						map.put("patientName", URLEncoder.encode(patientName, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				map.put("operDate", "");
				map.put("startTime", "");
				map.put("endtime", "");
				map.put("inyyNo", "");
				map.put("inregisterTypeID", "");
				map.put("inSeeTime", "");
				map.put("inDoctorID", "");
				map.put("inregisterType", "");
				
				// Unlike the other two routes, this branch does not call dismissProgress, so the
				// spinner stays up after the request starts.
				HttpResultListener callback = payCallback;// excute an async
				// task
				new LinkContentLoader(this, map, callback);
			} else if (button.getId() == R.id.wei_xin_radio) {
				// parameters is the order request for GetWxpayTask. payParams is a copy of it plus
				// the patient and trade fields, and both maps are passed to the task.
				Map parameters = new HashMap();
				UserInfo userInf = UserSession.loadUserInfo(this);
				
				parameters.put("service", "unified.trade.pay");
				parameters.put("version", "2.0");
				parameters.put("mch_id", "YOUR_MCH_ID");
				if (cardItem != null)
				{
					// The trade number is derived by GetWxpayTask.getOutTradeNo from the card's
					// address, or from the user id when there is no card.
					parameters.put("out_trade_no", GetWxpayTask.getOutTradeNo(cardItem.getAddress()));
				}else{
					parameters.put("out_trade_no", GetWxpayTask.getOutTradeNo(userInf.id));
				}
				parameters.put("device_info", "WP10000100001");
				parameters.put("body", getString(R.string.app_name) + titleView.getText().toString());
				// Converts the amount to whole cents: "12.5" becomes 12.5f × 100 = 1250.0, which
				// "%.0f" formats as "1250".
				String moneyInCent=String.format("%.0f", (Float.parseFloat(amountEdit.getText().toString().trim()) * 100));
 				parameters.put("total_fee", moneyInCent);
				parameters.put("mch_create_ip", "127.0.0.1");
				parameters.put("notify_url", WxConstants.notify_url);
				// A UUID string has 36 characters; removing its four hyphens leaves a 32-character
				// nonce.
				parameters.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
				parameters.put("limit_credit_pay", "0");
				// Copying keeps the patient fields below out of parameters.
				payParams=new HashMap(parameters);
				if (cardItem != null) {
					payParams.put("patientHealthCardID", cardItem.getCardNo());
					payParams.put("tradeUser", cardItem.getMobile());
					payParams.put("ccardNo", cardItem.getPatientId());
					payParams.put("idCardNo", cardItem.getAddress());
				}else{
					payParams.put("patientHealthCardID", userInf.healthCardId);
					if (patientName != null) {
						payParams.put("tradeUser", patientName);
					} else {
						payParams.put("tradeUser", userInf.userName);
					}
					payParams.put("ccardNo", userInf.healthCardId);
					payParams.put("idCardNo", userInf.id);
				}
				if (!TextUtils.isEmpty(inPatientNo)) {
					payParams.put("inPatientNo", inPatientNo);
				}else {
					payParams.put("inPatientNo", "");
				}
				if (!TextUtils.isEmpty(patientName)) {
					payParams.put("patientName", patientName);
				}
				// payType "3" marks this route, against "2" for xing_ye and "1" for alipay.
				payParams.put("payType", "3");
				payParams.put("tradeFor", tradeFor);
				
				new GetWxpayTask(this, parameters, payParams).execute();
				// The spinner is dismissed right after execute() returns, not when the task
				// finishes.
				dismissProgress();
				
			}else if (button.getId() == R.id.alipay_radio) {
				// This local stays null unless buildOrderInfo returns a non-empty string.
				Map payParams = null;
			
				if (TextUtils.isEmpty("YOUR_PARTNER_ID")
                        || TextUtils.isEmpty("seller@payments.example")) {
					
					new AlertDialog.Builder(this)
							.setTitle("警告")
							.setMessage("需要配置PARTNER | SELLER")
							.setPositiveButton("确定",
									new FinishOnClickListener(this)).show();
				} else {
					UserInfo userInfo = UserSession.loadUserInfo(this);
					// The arguments are the title as subject, the app name plus the title as body,
					// the trimmed amount, and the card address or user id.
					String orderInfo = GetAlipayTask.buildOrderInfo(
							titleView.getText().toString(),
							getString(R.string.app_name)
							+titleView.getText().toString(),
							amountEdit.getText().toString().trim(), cardItem != null ? cardItem.getAddress() : userInfo.id);
					signature=orderInfo;
					if (orderInfo != null && !orderInfo.equals("")) {
						payParams = new HashMap();
						// 签名后的字符串
						payParams.put("sign",
								signature.replace("\"", "\\\""));
						if (cardItem != null) {
							payParams.put("tradeUser", cardItem.getMobile());
							payParams.put("ccardNo", cardItem.getPatientId());
							payParams.put("patientHealthCardID", cardItem.getCardNo());
							payParams.put("idCardNo",cardItem.getAddress());
						}else{
							if(patientName!=null){
								payParams.put("tradeUser", patientName);
							}else{
								payParams.put("tradeUser", userInfo.userName);
							}
							payParams.put("ccardNo", userInfo.healthCardId);
							payParams.put("patientHealthCardID", userInfo.healthCardId);
							payParams.put("idCardNo",userInfo.id);
						}
						if (!TextUtils.isEmpty(inPatientNo)) {
							payParams.put("inPatientNo", inPatientNo);
						}else {
							payParams.put("inPatientNo", "");
						}
						if (!TextUtils.isEmpty(patientName)) {
							payParams.put("patientName", patientName);
						}

						payParams.put("payType", "1");
						payParams.put("tradeFor", tradeFor);
					} else {
						Toast.makeText(this, "创建支付宝订单失败", Toast.LENGTH_SHORT)
								.show();
					}
				}

				// The task is started in either case, with payParams still null when no order info
				// was built.
				new GetAlipayTask(this, payParams, signature).execute();
				dismissProgress();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * One Toast is reused, so a new message replaces the text on screen instead of queueing behind
	 * it.
	 */
	void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), message,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}
	
	final void showToast(int resId) {
		showToast(getString(resId));
	}
	
	/**
	 * This can be called when no dialog was ever created or when it is already hidden.
	 */
	public final void dismissProgress() {
		if (progressDialog != null&&progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
