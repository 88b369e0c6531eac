/*
 * Shows one appointment record and runs its payment and cancellation flows. start() packs the
 * card, the record and its list position into the intent, and onCreate unpacks them, fills the
 * views and decides whether the pay and cancel buttons appear. Payment uses three listeners:
 * startPayment sends an account lookup to registerRequest (OrderDetailCallback), submitRegister
 * sends a register query to queryRequest (CardBalanceCallback), and submitPayment posts the
 * receipt to payRequest (CancelPaymentCallback). The static helpers take the activity and read its
 * package-private cardItem, reservation, account and fee fields, so those must be filled before
 * they run. Cancelling opens a confirm dialog whose OK listener receives this activity and the
 * dialog.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.bean.patient.AddressBean;
import com.brarevia.mobilehospital.bean.patient.OrderRecord;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.remote.task.AccountInfoLoader;
import com.brarevia.mobilehospital.component.network.task.CurrentRegisterLoader;
import com.brarevia.mobilehospital.component.network.task.PostReceiptTask;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.DeptUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 预约记录详情
 * 
 */
public class OrderRecordDetailActivity extends Activity implements
		View.OnClickListener {
	private TextView titleView;
	private Button backButton;
	private ProgressDialog progressDialog;

	private TextView orderTimeView, orderNumView, locationView, deptView,
			doctorView, feeView, paymentNoView, payStatusView, invoiceView,
			tipView;

	private LinearLayout preNoLayout;

	private FrameLayout settingLayout;

	/**
	 * Card from the intent. getMobile() fills the NAME and INBRXM parameters, and getAddress()
	 * fills IDENNO and INBRSFZ.
	 */
	AccountInfo cardItem;
	OrderRecord reservation;
	/**
	 * List index passed by the caller, or -1 if absent. The list screen removes the row at the
	 * reservate_position it gets back with RESULT_OK.
	 */
	int position;

	private Button paymentConfirmButton, cancelOrderButton;

	/**
	 * Used by startPayment for the account lookup.
	 */
	private HttpResultListener registerRequest = new HttpResultListener(
			new OrderDetailCallback(this));

	TextView expertView;

	/**
	 * Used by submitRegister for the register query.
	 */
	HttpResultListener queryRequest = new HttpResultListener(
			new CardBalanceCallback(this));

	/**
	 * Used by submitPayment for the receipt post.
	 */
	HttpResultListener payRequest = new HttpResultListener(
			new CancelPaymentCallback(this));

	/**
	 * Not assigned in this class. showInsufficientBalanceDialog treats getCode() as hundredths, so
	 * 1250 shows as 12.50.
	 */
	StatusBean account;

	/**
	 * Not assigned in this class. getProvince() is the total charged, getCity() the register fee
	 * and getDistrict() the diagnose fee, as submitPayment sends them.
	 */
	AddressBean fee;

	/**
	 * A single Toast is reused, so a new message replaces the one on screen instead of queueing
	 * behind it.
	 */
	private Toast toast;

	/**
	 * Created only in onCreate, and only when the record extra is present.
	 */
	public HttpResultListener cancelRequest;

	private ProgressDialog cancelProgressDialog;

	private ResultCallback callback = new CancelReservationCallback(this);

	/**
	 * DateFormat.parse(String) stops after the pattern, so any trailing time text in reserveDate
	 * is dropped. If parsing fails, date stays null and the result starts with the text null. The
	 * mapped seeTime label and the slot time are then appended, separated by spaces.
	 */
	private String formatTimeAndLocation(OrderRecord reservation, String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String date = null;
		try {
			date = format.format(format.parse(reservation.reserveDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date + " "
				+ DeptUtils.getMapValue(getApplicationContext(), reservation.seeTime)
				+ " " + time;
	}

	/**
	 * Walks R.xml.department and, for each Department tag whose departmentName equals the
	 * argument, appends its building, floor, area and navigation name joined by spaces. Several
	 * matches are concatenated with no separator between them.
	 */
	private String getDepartmentLocation(String departName) {
		String location = "";

		try {
			XmlResourceParser xrp = this.getResources().getXml(
					R.xml.department);
			while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if (xrp.getEventType() == XmlResourceParser.START_TAG) {
					String tag = xrp.getName();
					if (tag.equals("Department")) {
						if (xrp.getAttributeValue(null, "departmentName")
								.equals(departName)) {
							location += (xrp.getAttributeValue(null,
									"buildingNumber")
									+ " "
									+ xrp.getAttributeValue(null, "floor")
									+ " "
									+ xrp.getAttributeValue(null, "area") + " " + xrp
										.getAttributeValue(null,
												"navigationDepartmentName"));
						}
					}
				}
				// Advancing on every pass, matched or not, is what lets the loop reach
				// END_DOCUMENT.
				xrp.next();

			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Falls back to the plain department name when nothing matched or parsing failed before a
		// match.
		return TextUtils.isEmpty(location) ? departName : location;
	}

	/**
	 * Request code 1001 is the one the list screen checks in onActivityResult.
	 */
	public static void start(Activity context, AccountInfo cardItem,
			OrderRecord info, int position) {
		Intent it = new Intent();
		it.setClass(context, OrderRecordDetailActivity.class);
		it.putExtra("card_item_info", cardItem);
		it.putExtra("reservate_info", info);
		it.putExtra("reservate_position", position);
		context.startActivityForResult(it, 1001);
	}

	/**
	 * 提交挂号请求
	 */
	static void submitRegister(OrderRecordDetailActivity activity) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("INCLINICDATE", activity.reservation.reserveDate);
		params.put("INDEPARTMENTID", activity.reservation.departmentId);
		// A null or "None" doctor id becomes empty, and the same value is sent as both INEXPERTID
		// and INDOCTORID.
		String expertId = activity.reservation.doctorId;
		if (expertId == null || "None".equals(expertId)) {
			expertId = "";
		}
		params.put("INEXPERTID", expertId);
		params.put("INSEETIME", activity.reservation.appointNo);
		params.put("CARDNOTYPE", "C0514A");
		params.put("INCARDNO", activity.cardItem.getCardNo());
		params.put("INPATIENTID", activity.cardItem.getPatientId());
		params.put("INPERSONNELTYPE", "0");
		params.put("INSPECIALKINDDESC", "01");
		params.put("MACHINELOCATION", "ZSSB");
		params.put("INDOCTORID", expertId);
		params.put("INREGISTERTYPEID", activity.reservation.registerTypeId);
		// The result is delivered to queryRequest, that is, to CardBalanceCallback.
		new CurrentRegisterLoader(params, activity.queryRequest, activity);
	}

	final void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	/**
	 * Collects session data from UserSession, three config keys from StoragePaths and the card
	 * details. It shows the spinner before sending, and the result goes to registerRequest.
	 */
	final void startPayment() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
		params.put("USERNAME", UserSession.loadUserInfo(this).userName);
		params.put("MID", StoragePaths.configKeyPrimary);
		params.put("TID", StoragePaths.configKeySecondary);
		params.put("TNAME", StoragePaths.configKeyTertiary);
		params.put("CPSW", "0");
		params.put("CCARDNO", cardItem.getCardNo());
		params.put("IDENNO", cardItem.getAddress());
		params.put("NAME", cardItem.getMobile());
		showProgress();
		new AccountInfoLoader(registerRequest, params, this);

	}

	/**
	 * 余额不足时提示充值
	 */
	static void showInsufficientBalanceDialog(OrderRecordDetailActivity activity) {
		// The balance is formatted with Locale.US so its decimal point is '.', which Float.valueOf
		// needs when it is parsed back below. For example, code 1250 gives "12.50", and a fee of
		// "15.00" then needs a recharge of "2.50".
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String balance = String.format(Locale.US, "%.2f",
				Float.valueOf(activity.account.getCode() / 100.0F));
		String totalFee = activity.fee.getProvince();
		String rechargeAmount = String.format("%.2f", Float.valueOf(Float
				.valueOf(totalFee).floatValue()
				- Float.valueOf(balance).floatValue()));
		builder.setTitle("余额不足");
		builder.setMessage("  健康卡余额：" + balance + "\n  挂号费用：" + totalFee
				+ "\n  需充值：" + rechargeAmount
				+ "\n\n\t注：充值成功后请再次进行缴费！");
		// The positive button goes to RechargeClickListener and the negative to
		// DismissDialogListener, each given this activity.
		builder.setPositiveButton("健康卡充值", new RechargeClickListener(activity));
		builder.setNegativeButton("取消", new DismissDialogListener(activity));
		builder.show();
	}

	/**
	 * Creates the spinner lazily and reuses it afterwards, which is why dismissProgress has to
	 * handle null.
	 */
	final void showProgress() {
		getResources().getString(R.string.loading_text);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_text));
		progressDialog.show();
	}

	/**
	 * 提交挂号缴费
	 */
	static void submitPayment(OrderRecordDetailActivity activity) {
		HashMap<String, String> params = new HashMap<String, String>();
		HashMap<String, String> sessionParams = new HashMap<String, String>();
		params.put("userName", UserSession.loadUserInfo(activity).userName);
		params.put("CARDNOTYPE", "C0514A");
		params.put("INRCPTSTREAMNO", "");
		params.put("INCARDNO", activity.cardItem.getCardNo());
		params.put("INPATIENTID", activity.cardItem.getPatientId());
		params.put("INPID", "");
		params.put("INBRXM", activity.cardItem.getMobile());
		params.put("INBRXB", activity.reservation.sexName);
		// Drops the last character of age, so "35岁" becomes "35"; the unit is sent separately
		// below.
		params.put("INBRNL", activity.reservation.age.substring(0,
				activity.reservation.age.length() - 1));
		params.put("INBRNLDW", "岁");
		params.put("INBRSFZ", activity.cardItem.getAddress());
		params.put("INDEPARTMENTID", activity.reservation.departmentId);
		params.put("INDEPARTMENTNAME", activity.reservation.departmentName);
		params.put("INEXPERTID", activity.reservation.doctorId);
		params.put("INEXPERTNAME", activity.reservation.doctorName);
		params.put("INSPECIDISEA", "");
		String info = activity.reservation.appointNo;
		// 取冒号前后的 HH:mm 判断上午或下午
		String time = info.substring(info.indexOf(":") - 2,
				info.indexOf(":") + 3);
		String seeTime = "";
		// Plain string order works because the time is zero-padded HH:mm. "09:30" gives "1", while
		// "12:00" and "14:00" give "3". The appointNo must have at least two characters before its
		// colon and two after it.
		int compareTo = time.compareTo("12:00");
		if (compareTo >= 0) {
			seeTime = "3";
		} else if (compareTo < 0) {
			seeTime = "1";
		}
		params.put("INSEETIME", seeTime);
		params.put("INREGISTERCLASSID", activity.reservation.registerTypeId);
		params.put("INREGISTERTYPEID", activity.reservation.registerTypeId);
		params.put("INREGISTERTYPE", activity.reservation.registerType);
		params.put("INREGISTERFEE", activity.fee.getCity());
		params.put("INDIAGNOSEFEE", activity.fee.getDistrict());
		params.put("INCASHPAY", activity.fee.getProvince());
		params.put("INPERSONNELTYPE", "0");
		params.put("INPAYMETHOD", "3");
		params.put("INRECEIVERNO", StoragePaths.configKeyTertiary);
		// INCASHPAY, INJEALL and INRESERVATEPAYJE all carry the same total from fee.getProvince().
		params.put("INJEALL", activity.fee.getProvince());
		params.put("INRESERVATEFLAG", "1");
		// Takes the text after the first underscore. With no underscore, indexOf returns -1, the
		// start becomes 0 and the whole string is sent.
		params.put("INRESERVATEFLOW", info.substring(info.indexOf("_") + 1));
		params.put("INYYNO", info);
		params.put("INRESERVATEPAYSTATUSID", "0");
		params.put("INRESERVATEPAYMETHOD", "3");
		params.put("INRESERVATEPAYJE", activity.fee.getProvince());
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
		params.put("MACHINELOCATION", "掌上苏北");
		// Session values travel in a separate map passed alongside the receipt parameters.
		sessionParams.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId);
		sessionParams.put("USERNAME", UserSession.loadUserInfo(activity).userName);
		activity.showProgress();
		// The result goes to payRequest, that is, to CancelPaymentCallback.
		new PostReceiptTask(activity.payRequest, params, sessionParams,
				activity);
	}

	public final void showCancelProgress() {
		if (cancelProgressDialog == null) {
			cancelProgressDialog = new ProgressDialog(this);
		}

		cancelProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		cancelProgressDialog.setMessage(getResources().getString(
				R.string.cancle_reservate_wait_msg));
		cancelProgressDialog.show();
	}

	final void showMessage(int resId) {
		showToast(getString(resId));
	}

	/**
	 * Requires showCancelProgress to have created the dialog first.
	 */
	public final void dismissCancelProgress() {
		if (cancelProgressDialog.isShowing())
			cancelProgressDialog.dismiss();
	}

	/**
	 * Null-safe because the spinner exists only after showProgress has run.
	 */
	public final void dismissProgress() {
		if (progressDialog == null) {
			return;
		}

		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks the result code alone, not the request code. Any child returning 1 shows a
		// non-cancellable recharge-success dialog whose button goes to ConfirmDialogListener.
		if (resultCode == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("充值成功");
			builder.setMessage("您已充值成功,请立即进行缴费！");
			builder.setCancelable(false);
			builder.setPositiveButton("立即缴费", new ConfirmDialogListener(this));
			builder.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings:
			if (UserSession.isLoggedIn(this)) {
				UserCenterActivity.start(this);
			} else {
				UserLoginActivity.start(this);
			}
			break;
		case R.id.bt_payment_confirm:
			// Card numbers containing "L" are refused online payment with a toast.
			if (cardItem.getCardNo().contains("L")) {
				showToast("虚拟卡不支持在线支付!");

			} else {
				startPayment();
			}
			break;
		case R.id.bt_cancle_order:
			OrderRecord item = reservation;
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = getLayoutInflater().inflate(
					R.layout.dialog_order_cancel, null);
			builder.setView(view);
			final AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			// Centres the dialog and stretches it to full width with content height.
			Window window = dialog.getWindow();
			window.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.height = LayoutParams.WRAP_CONTENT;
			lp.width = LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);

			TextView tipMessage = (TextView) view.findViewById(R.id.tip_message);
			// A payStatusId of "1" selects the paid-order wording; any other value selects the
			// unpaid wording.
			tipMessage.setText("1".equals(item.payStatusId) ? R.string.cancle_paid_order
					: R.string.cancle_unpaid_order);

			Button cancel = (Button) view.findViewById(R.id.cancel);
			cancel.setOnClickListener(new DismissViewListener(this, dialog));
			Button ok = (Button) view.findViewById(R.id.ok);
			ok.setOnClickListener(new CancelOrderClickListener(this, dialog));
			dialog.show();

			break;
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_record_detail);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.reservation_record_detail_text);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);

		orderTimeView = (TextView) findViewById(R.id.tv_order_time);
		orderNumView = (TextView) findViewById(R.id.tv_order_num);
		locationView = (TextView) findViewById(R.id.tv_order_location);
		deptView = (TextView) findViewById(R.id.tv_order_dept);
		doctorView = (TextView) findViewById(R.id.tv_doctor_name);
		feeView = (TextView) findViewById(R.id.tv_order_fee);
		paymentNoView = (TextView) findViewById(R.id.tv_payment_no);
		payStatusView = (TextView) findViewById(R.id.tv_cjbz);
		invoiceView = (TextView) findViewById(R.id.tv_xnfph);
		tipView = (TextView) findViewById(R.id.tv_detail_tip2);

		preNoLayout = (LinearLayout) findViewById(R.id.outpreno_layout);
		preNoLayout.setVisibility(View.GONE);

		expertView = (TextView) findViewById(R.id.tv_expert);
		paymentConfirmButton = (Button) findViewById(R.id.bt_payment_confirm);
		cancelOrderButton = (Button) findViewById(R.id.bt_cancle_order);
		paymentConfirmButton.setOnClickListener(this);
		cancelOrderButton.setOnClickListener(this);

		// Everything below runs only when the record extra is present. Otherwise the views keep
		// their layout defaults and no cancel listener is created.
		if (getIntent().getSerializableExtra("reservate_info") != null) {
			cardItem = (AccountInfo) getIntent().getSerializableExtra(
					"card_item_info");
			reservation = (OrderRecord) getIntent().getSerializableExtra(
					"reservate_info");
			position = getIntent().getIntExtra("reservate_position", -1);

			deptView.setText(reservation.departmentName);
			// Only "0" counts as unpaid, showing both buttons, red status text and the tip. Any
			// other value is shown as paid with the buttons hidden.
			if (reservation.payStatusId.equals("0")) {
				paymentConfirmButton.setVisibility(View.VISIBLE);
				cancelOrderButton.setVisibility(View.VISIBLE);
				payStatusView.setText("未缴费");
				payStatusView.setTextColor(Color.RED);
				tipView.setVisibility(View.VISIBLE);
			} else {
				payStatusView.setText("已缴费");
				payStatusView.setTextColor(Color.parseColor("#37A6B3"));
				paymentConfirmButton.setVisibility(View.GONE);
				cancelOrderButton.setVisibility(View.GONE);
				tipView.setVisibility(View.GONE);
			}

			// The doctor label is chosen in order: zbDoctorName, then doctorName, then the
			// expert_zk label with an empty name.
			if (!TextUtils.isEmpty(reservation.zbDoctorName)) {
				expertView.setText(R.string.expert_zb);
				doctorView.setText(reservation.zbDoctorName);
			} else if (!TextUtils.isEmpty(reservation.doctorName)) {
				expertView.setText(R.string.expert);
				doctorView.setText(reservation.doctorName);
			} else {
				expertView.setText(R.string.expert_zk);
				doctorView.setText("");
			}
			feeView.setText(reservation.fee + "元");
			paymentConfirmButton.setOnClickListener(this);
			if (reservation.appointNo != null) {
				// appointNo is read as "<payment no>#<number>|<time>". For example, "A12#7|08:30"
				// shows payment no A12, number 7号 and time 08:30. A non-null value must contain a
				// '#'.
				paymentNoView.setText((reservation.appointNo.split("#"))[0]);
				String[] times = (reservation.appointNo.split("#"))[1].split("\\|");
				if (times != null && times.length >= 2) {
					orderNumView.setText(times[0] + "号");
					orderTimeView.setText(formatTimeAndLocation(reservation,
							times[1]));
				}
			}
			if (reservation.departmentName != null) {
				locationView.setText(getDepartmentLocation(reservation.departmentName));
			}

			cancelRequest = new HttpResultListener(callback);
			cancelOrderButton.setOnClickListener(this);

			// When downloadEnabled is set, the pay button is hidden even for an unpaid record.
			if (StoragePaths.downloadEnabled) {
				findViewById(R.id.bt_payment_confirm).setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any outstanding cancel request before teardown.
		cancelRequest.cancel();
		super.onDestroy();
	}

}
