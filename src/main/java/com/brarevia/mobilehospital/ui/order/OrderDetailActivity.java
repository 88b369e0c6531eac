/*
 * Shows the details of one registration booking and lets the patient pay its fee from a health
 * card. onCreate reads the doctor, department, booking, card and account objects from the
 * launching Intent into package-visible fields, and the payment helpers later read those fields to
 * build request parameter maps. payWithHealthCard sends an account query through AccountInfoLoader
 * with payCallback. Static helpers that take the activity as an argument show a shortfall dialog,
 * submit the payment through PatientInfoLoader with registerCallback, or open
 * RegisterDetailActivity. onActivityResult and onRestart raise follow-up dialogs after a recharge
 * or a pending payment, and onDestroy cancels the two listeners handed to loaders.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.bean.patient.AppointInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.bean.patient.ExamBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.task.PatientInfoLoader;
import com.brarevia.mobilehospital.component.remote.task.AccountInfoLoader;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.ui.main.HomeActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.brarevia.mobilehospital.utils.DeptUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

//挂号详细信息界面
public class OrderDetailActivity extends Activity implements View.OnClickListener {
	
	
	/**主视图*/
	private TextView titleView;
	private Button backButton;
	private Button settingsButton;
	private TextView orderTimeView;
	private TextView orderNumView;
	private TextView orderDeptView;
	private TextView orderNameView;
	private TextView orderPriceView;
	private TextView expertView;
	private TextView addressView;
	private TextView payStatusView;
	private TextView payStatusDescView;
	private TextView reservateFlowView;
	private TextView orderIdView;
	private TextView orderLocationView;
	private RadioButton spotPayRadio;
	private RadioButton aliPayRadio;
	private RadioButton cibPayRadio;
	private Button healthCardButton;
	private Button cashButton;
	
	/** 其余界面传来的数据 */
	DoctorInfo doctorInfo;
	DeptInfo deptInfo;
	ExamBean regInfo;
	AppointInfo ghInfo;
	/**
	 * Chosen health card account. Its card number, patient id, mobile and address feed both the
	 * account query and the payment submission, so it must arrive in the Intent before either
	 * runs.
	 */
	AccountInfo selectedCard;
	CardInfo cardInfo;
	StatusBean balanceInfo;
	/**
	 * Set only by markPaymentPending. When true, coming back to this screen through onRestart asks
	 * the user whether the payment was completed.
	 */
	boolean paymentPending = false;

	/**
	 * A single reused Toast, so a new message replaces the visible one instead of queueing behind
	 * it.
	 */
	private Toast toast;
	/**
	 * Created lazily by payWithHealthCard and reused on later attempts. dismissProgress assumes it
	 * already exists.
	 */
	private ProgressDialog progressDialog;

	private HttpResultListener cardCallback = new HttpResultListener(
			new OrderDetailBrowserCallback(this));

	private HttpResultListener doctorCallback = new HttpResultListener(
			new OrderDetailHomeCallback(this));

	/**
	 * Receives the result of the account query started by payWithHealthCard, and is cancelled in
	 * onDestroy.
	 */
	private HttpResultListener payCallback = new HttpResultListener(
			new OrderDetailPriceCallback(this));

	/**
	 * Package-visible so the static submitRegisterPayment can pass it to PatientInfoLoader. It is
	 * also cancelled in onDestroy.
	 */
	HttpResultListener registerCallback = new HttpResultListener(
			new OrderDetailInfoCallback(this));

	/**
	 * 获取科室的具体位置
	 * 
	 * @param dept
	 *            科室名称
	 * @return 返回科室的具体位置
	 */

	private String getDepartmentLocation(String dept) {
		// Walks every start tag of the department XML resource. Each Department whose
		// departmentName equals dept appends its building, floor, area and navigation name
		// separated by spaces, so several matches run together in one string. If nothing matches,
		// or parsing fails before any match, the result stays empty and the method returns dept
		// itself.
		String result = "";
		XmlResourceParser xml = getResources().getXml(R.xml.department);
		try {
			while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if (xml.getEventType() == XmlResourceParser.START_TAG) {
					if (xml.getName().equals("Department")
							&& xml.getAttributeValue(null, "departmentName")
									.equals(dept)) {
						result += xml.getAttributeValue(null, "buildingNumber")
								+ " "; // 楼栋
						result += xml.getAttributeValue(null, "floor") + " "; // 楼层
						result += xml.getAttributeValue(null, "area") + " "; // 院区
						result += xml.getAttributeValue(null,
								"navigationDepartmentName"); // 室内导航名称
					}
				}
				// Advances in both branches; without it the loop would never reach END_DOCUMENT.
				xml.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return TextUtils.isEmpty(result) ? dept : result;
	}

	/**
	 * 标记支付正在进行
	 */
	static void markPaymentPending(OrderDetailActivity activity) {
		activity.paymentPending = true;
	}

	/**
	 * 健康卡支付
	 */
	final void payWithHealthCard() {
		// Session and user name come from the stored login, MID/TID/TNAME come from the
		// StoragePaths configuration, and the card and identity numbers come from selectedCard and
		// cardInfo. A null selectedCard or cardInfo throws a NullPointerException here.
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
		params.put("USERNAME", UserSession.loadUserInfo(this).userName);
		params.put("MID", StoragePaths.configKeyPrimary);
		params.put("TID", StoragePaths.configKeySecondary);
		params.put("TNAME", StoragePaths.configKeyTertiary);
		params.put("CPSW", "0");
		params.put("CCARDNO", selectedCard.getCardNo());
		params.put("IDENNO", cardInfo.getIdenNo());
		params.put("NAME", selectedCard.getMobile());
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		// The spinner is shown before the request is created and stays up until dismissProgress is
		// called.
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		// Only the constructor is called and the object is not kept. The outcome is delivered
		// through payCallback.
		new AccountInfoLoader(payCallback, params, this);
	}

	/**
	 * 显示Toast
	 * 
	 * @param msg
	 *            提示信息
	 */
	private void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	/**
	 * 健康卡余额不足时提示充值
	 */
	static void showBalanceShortDialog(OrderDetailActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// 余额以分为单位
		String balance = String.format(Locale.US, "%.2f", activity.balanceInfo.getCode() / 100.0F);
		String price = activity.doctorInfo.fee;
		// Shortfall is the fee minus the balance: with fee "15" and balance "12.50" the dialog
		// shows 2.50. doctorInfo.fee must parse as a float, or Float.valueOf throws.
		String needed = String.format("%.2f",
				Float.valueOf(price).floatValue() - Float.valueOf(balance).floatValue());
		builder.setTitle("余额不足");
		builder.setMessage("  健康卡余额：" + balance + "\n  挂号费用：" + price
				+ "\n  需充值：" + needed
				+ "\n\n\t注：充值成功后请再次进行缴费！");
		builder.setPositiveButton("健康卡充值", new OrderDetailRechargeListener(activity));
		builder.setNegativeButton("取消", new OrderDetailDialogCloseListener(activity));
		builder.show();
	}

	/**
	 * 提交挂号缴费
	 */
	static void submitRegisterPayment(OrderDetailActivity activity) {
		HashMap<String, String> params = new HashMap<String, String>();
		HashMap<String, String> sessionParams = new HashMap<String, String>();
		// Fields come from the booking (regInfo), the chosen card, the department and the doctor.
		// Codes such as CARDNOTYPE and payment method "3" are sent as fixed literals.
		params.put("INRCPTSTREAMNO", activity.regInfo.notes);
		params.put("CARDNOTYPE", "C0514A");
		params.put("INCARDNO", activity.selectedCard.getCardNo());
		params.put("INPATIENTID", activity.selectedCard.getPatientId());
		params.put("INPID", "");
		params.put("INBRXM", activity.selectedCard.getMobile());
		// Reads the character at index 16 of the card's address string as a digit: odd gives 男 and
		// even gives 女. For example, '7' gives 7 % 2 = 1, so 男. The string needs at least 17
		// characters with a digit there, or substring or Integer.valueOf throws.
		params.put("INBRXB", Integer.valueOf(activity.selectedCard.getAddress().substring(16, 17)) % 2 == 1 ? "男" : "女");
		params.put("INBRNL", "");
		params.put("INBRNLDW", "岁");
		params.put("INBRSFZ", activity.selectedCard.getAddress());
		params.put("INDEPARTMENTID", activity.deptInfo.departmentId);
		params.put("INDEPARTMENTNAME", activity.deptInfo.departmentName);
		params.put("INEXPERTID", activity.doctorInfo.doctorId);
		params.put("INEXPERTNAME", activity.doctorInfo.doctorName);
		params.put("INSPECIDISEA", activity.doctorInfo.specialDisease);
		params.put("INSEETIME", activity.doctorInfo.seeTime);
		params.put("INREGISTERCLASSID", activity.doctorInfo.registerTypeId);
		params.put("INREGISTERTYPEID", activity.doctorInfo.registerTypeId);
		// Maps the register type code to its display name. Any code outside the seven listed
		// leaves the name empty, and registerTypeId must be non-null for equals.
		String registerTypeName = "";
		if (activity.doctorInfo.registerTypeId.equals("pt")) {
			registerTypeName = "普通";
		} else if (activity.doctorInfo.registerTypeId.equals("zj")) {
			registerTypeName = "专家";
		} else if (activity.doctorInfo.registerTypeId.equals("jz")) {
			registerTypeName = "急诊";
		} else if (activity.doctorInfo.registerTypeId.equals("zk")) {
			registerTypeName = "专科";
		} else if (activity.doctorInfo.registerTypeId.equals("zb")) {
			registerTypeName = "专病";
		} else if (activity.doctorInfo.registerTypeId.equals("lh")) {
			registerTypeName = "联合门诊";
		} else if (activity.doctorInfo.registerTypeId.equals("qb")) {
			registerTypeName = "全部";
		}
		params.put("INREGISTERTYPE", registerTypeName);
		params.put("INREGISTERFEE", activity.doctorInfo.registerFee);
		params.put("INDIAGNOSEFEE", activity.doctorInfo.diagnoseFee);
		params.put("INCASHPAY", activity.doctorInfo.fee);
		params.put("INPERSONNELTYPE", "0");
		params.put("INPAYMETHOD", "3");
		params.put("INRECEIVERNO", StoragePaths.configKeyTertiary);
		params.put("INJEALL", activity.doctorInfo.fee);
		params.put("INRESERVATEFLAG", "1");
		params.put("INRESERVATEFLOW", activity.regInfo.name);
		params.put("INYYNO", activity.regInfo.location);
		params.put("INRESERVATEPAYSTATUSID", "0");
		params.put("INRESERVATEPAYMETHOD", "3");
		params.put("INRESERVATEPAYJE", activity.doctorInfo.fee);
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
		params.put("MACHINELOCATION", "示例医院");
		// Session credentials travel in a separate map from the payment fields.
		sessionParams.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId);
		sessionParams.put("USERNAME", UserSession.loadUserInfo(activity).userName);
		new PatientInfoLoader(activity.registerCallback, params, sessionParams, activity);
	}

	/**
	 * 跳转到挂号详情界面
	 */
	static void showRegisterDetail(OrderDetailActivity activity) {
		// Reuses the incoming Intent, so every extra that launched this screen is carried along
		// together with the ones put here.
		Intent intent = activity.getIntent();
		intent.setClass(activity, RegisterDetailActivity.class);
		intent.putExtra("regInfo", activity.regInfo);
		intent.putExtra("inYyNo", activity.getIntent().getStringExtra("inYyNo"));
		intent.putExtra("ghInfo", activity.ghInfo);
		intent.putExtra("cardInfo", activity.cardInfo);
		activity.startActivity(intent);
		// Activities registered under "guide_appoint" are closed after the detail screen is
		// started.
		ActivityManager.getInstance().finishActivities("guide_appoint");
	}

	/**
	 * 隐藏进度条
	 * */
	public final void dismissProgress() {
		// Throws if called before payWithHealthCard has created the dialog.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 显示Toast
	 * 
	 * @param resid
	 *            字符串资源ID
	 */
	final void showToastRes(int resid) {
		showToast(getString(resid));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 is taken as a successful recharge. The dialog cannot be cancelled, so the
		// user must press the pay button, which OrderDetailRetryListener handles.
		if(resultCode == 1){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("充值成功");
			builder.setMessage("您已充值成功,请立即进行缴费！");
			builder.setCancelable(false);
			builder.setPositiveButton("立即缴费", new OrderDetailRetryListener(this));
			builder.show();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_ok:
				HomeActivity.launch(this);
				break;
			case R.id.btn_commit:
				// Commit returns home only when the cib radio is unchecked; with it checked the
				// click does nothing.
				if (!cibPayRadio.isChecked()) {
					HomeActivity.launch(this);
				}
				break;
			case R.id.settings:
				if (UserSession.isLoggedIn(this)) {
					UserCenterActivity.start(this);
				}
				else {
					UserLoginActivity.start(this);
				}
				break;
			case R.id.pay_type_cash_btn:
				showToast("您已预约成功，请尽快到现场缴费!");
				HomeActivity.launch(this);
				break;
			case R.id.pay_type_healthcard_btn:
				// Card numbers containing "L" are refused as virtual cards before any request is
				// built.
				if(selectedCard.getCardNo().contains("L")){
					showToast("虚拟卡不支持在线支付!");
				}
				else {
					payWithHealthCard();
				}
				break;
			case R.id.back:
				HomeActivity.launch(this);
				break;
		}
	}

	/**
	 * 初始化数据
	 * 
	 * @param savedInstanceState
	 *            保存的数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		//获取前一界面传来的数据，并设置顶部标题
		doctorInfo = (DoctorInfo) getIntent().getSerializableExtra("doctor_info");
		deptInfo = (DeptInfo) getIntent().getSerializableExtra("deptInfo");
		regInfo = (ExamBean) getIntent().getSerializableExtra("regInfo");
		ghInfo = (AppointInfo) getIntent().getSerializableExtra("ghInfo");
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		selectedCard = (AccountInfo) getIntent().getSerializableExtra(
				"selectedCard");

		//设置头部导航栏
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.make_appointment_text);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(this);

		//初始化其余控件
		orderTimeView = (TextView) findViewById(R.id.tv_order_time);
		orderNumView = (TextView) findViewById(R.id.tv_order_num);
		orderDeptView = (TextView) findViewById(R.id.tv_order_dept);
		orderNameView = (TextView) findViewById(R.id.tv_order_name);
		orderPriceView = (TextView) findViewById(R.id.tv_order_price);
		addressView = (TextView) findViewById(R.id.tv_address);
		payStatusView = (TextView) findViewById(R.id.tv_cjbz);
		payStatusDescView = (TextView) findViewById(R.id.tv_cjbz_desc);
		reservateFlowView = (TextView) findViewById(R.id.tv_reservate_flow);
		orderIdView = (TextView) findViewById(R.id.tv_order_id);
		spotPayRadio = (RadioButton) findViewById(R.id.rb_spot_pay);
		aliPayRadio = (RadioButton) findViewById(R.id.rb_ali_pay);
		cibPayRadio = (RadioButton) findViewById(R.id.rb_cib_pay);
		expertView = (TextView) findViewById(R.id.tv_expert);
		orderLocationView = (TextView) findViewById(R.id.tv_order_location);

		findViewById(R.id.btn_commit).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);

		healthCardButton = (Button) findViewById(R.id.pay_type_healthcard_btn);
		cashButton = (Button) findViewById(R.id.pay_type_cash_btn);
		healthCardButton.setOnClickListener(this);
		cashButton.setOnClickListener(this);

		findViewById(R.id.layout_outpreno).setVisibility(View.GONE); //预约挂号流水号

		if (doctorInfo != null && deptInfo != null) {
			orderTimeView.setText(doctorInfo.seeTime);
			orderDeptView.setText(deptInfo.departmentName);
			// An empty fee is shown as "0元".
			orderPriceView.setText((TextUtils.isEmpty(doctorInfo.fee) ? "0"
					: doctorInfo.fee) + "元");
			String orderType = getIntent().getStringExtra("orderType");//预约类型
			expertView.setText(DeptUtils.getMapValue(
					getApplicationContext(), orderType));
			String orderName = "";
			// orderType must be present whenever doctor and department exist, since equals is
			// called on it. Only "zj" and "zb" produce a name; every other type leaves it blank.
			if(orderType.equals("zj")) {
				orderName = doctorInfo.doctorName;
			}
			else if(orderType.equals("zb")) {
				orderName = doctorInfo.specialDisease + " " + doctorInfo.doctorName;
			}
			orderNameView.setText(orderName);
			orderLocationView
					.setText(getDepartmentLocation(deptInfo.departmentName));
			String outSerialNo = getIntent().getStringExtra("inYyNo");
			if(outSerialNo != null) {
				// For example, "12|08:30-09:00|A001" shows "12号" and replaces the time with the
				// date, the mapped seeTime and "08:30-09:00", then shows order id "A001". Fewer
				// than two parts keeps the earlier seeTime text.
				String[] tokens = outSerialNo.split("\\|");//分割[挂号序号|时间段|流水号]
				if(tokens != null && tokens.length >= 2) {
					orderNumView.setText(tokens[0] + "号");
					orderTimeView.setText(getIntent().getStringExtra("date") + " " +
							DeptUtils.getMapValue(getApplicationContext(), doctorInfo.seeTime) + " " + tokens[1]);
					if (tokens.length >= 3) {
						orderIdView.setText(tokens[2]);
					}
				}
			}
			addressView.setText(regInfo.time);
			// A non-empty preNo on ghInfo counts as paid. Otherwise the status reads unpaid, with
			// insufficient balance given as the reason.
			if (ghInfo != null && !TextUtils.isEmpty(ghInfo.preNo)) {
				payStatusView.setText("已缴费");
				payStatusView.setTextColor(Color.parseColor("#37A6B3"));
				payStatusDescView.setText("（健康卡账户内扣除）");
			} else {
				payStatusView.setText("未缴费");
				payStatusView.setTextColor(Color.RED);
				payStatusDescView.setText("（健康卡余额不足）");
			}
			// Views set to GONE take no space and receive no clicks, although their listeners stay
			// attached.
			findViewById(R.id.ll_commit).setVisibility(View.GONE);
			findViewById(R.id.ll_ok).setVisibility(View.GONE);

			// 预约流程
			reservateFlowView.setText(regInfo.name);
		}
	}

	@Override
	protected void onDestroy() {
		// Both listeners that this activity hands to loaders are cancelled before the activity is
		// torn down.
		payCallback.cancel();
		registerCallback.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume, so analytics time for this screen covers
		// only its visible period.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only after markPaymentPending has been called does returning here ask whether the
		// payment finished. OrderDetailDismissListener handles the answers yes and
		// OrderDetailDialogDismissListener handles no.
		if (paymentPending) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("确认");
			builder.setMessage("是否已完成支付？");
			builder.setPositiveButton("是", new OrderDetailDismissListener(this));
			builder.setNegativeButton("否", new OrderDetailDialogDismissListener(this));
			builder.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
