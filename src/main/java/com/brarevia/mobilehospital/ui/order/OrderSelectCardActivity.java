/*
 * Lets the user pick one of their health cards for an appointment and drives the booking requests
 * that follow. On each resume the card list is reloaded through FamilyCardListLoader; tapping a
 * row stores it in selectedCard, and the confirm button sends that card to HealthCardLoader. Each
 * request reports to an HttpResultListener that wraps a callback built with this activity. The
 * package-private fields and methods, such as the confirm and pay dialogs, submitRegistration,
 * payRegistration and openOrderDetail, are the shared state and steps those same-package callbacks
 * can reach. doctor and dept come from the launching intent in onCreate, and progressDialog must
 * exist before showProgress runs.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brarevia.mobilehospital.bean.patient.AppointInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.bean.patient.ExamBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.task.PatientInfoLoader;
import com.brarevia.mobilehospital.component.network.task.PatientRecordTask;
import com.brarevia.mobilehospital.component.remote.task.FamilyCardListLoader;
import com.brarevia.mobilehospital.component.remote.task.HealthCardLoader;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.ui.order.adapter.CardSelectAdapter;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.brarevia.mobilehospital.utils.DeptUtils;
import com.brarevia.mobilehospital.widget.BottomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/*
 * 预约诊疗     选择就诊人界面
 * 
 */
public class OrderSelectCardActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
    
	DeptInfo dept;
	DoctorInfo doctor;
	ExamBean regInfo;
	AppointInfo appointInfo;

	private TextView titleView;
	private Button backButton;
	private ListView cardList;
	CardSelectAdapter cardAdapter;
	BottomDialog dialog;

	CardInfo cardInfo;
	StatusBean cardBalance;

	private ProgressDialog progressDialog;
	private Toast toast;
	AccountInfo selectedCard;

	/**
	 * Each listener wraps its own callback bound to this activity, so every request type reports
	 * to a separate handler; onDestroy cancels all six of them.
	 */
	private HttpResultListener queryTask = new HttpResultListener(new OrderSelectCardQueryCallback(this));
	HttpResultListener feeTask = new HttpResultListener(new OrderSelectCardCheckCallback(this));
	private HttpResultListener prepayTask = new HttpResultListener(new OrderSelectCardPayCallback(this));
	HttpResultListener submitTask = new HttpResultListener(new OrderSelectCardCallback(this));
	private View.OnClickListener dialogClickListener = new OrderSelectCardClickListener(this);
	private HttpResultListener cardSelectTask = new HttpResultListener(new OrderSelectCardCardQueryCallback(this));
	private HttpResultListener refreshTask = new HttpResultListener(new OrderSelectCardPayInfoCallback(this));

	/**
	 * Reuses one Toast, so a new message replaces the text of the existing toast instead of
	 * creating a second one.
	 */
	void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), text,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}

		toast.show();
	}
	
	/**
	 * The BottomDialog object is kept across calls but gets a freshly inflated layout each time;
	 * one shared listener receives clicks from all three buttons.
	 */
	final void showCardChoiceDialog() {
		if (dialog == null) {
			dialog = new BottomDialog(this);
		}

		View inflate = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog, null);
		dialog.setDialogContent(inflate);
		dialog.fitToScreenWidth();
		Button btnFirst = (Button) inflate.findViewById(R.id.btn_first);
		Button btnSecond = (Button) inflate.findViewById(R.id.btn_second);
		Button btnCancel = (Button) inflate.findViewById(R.id.btn_cancel);

		btnFirst.setText("已办理健康卡");
		btnSecond.setText("未办理健康卡");

		btnFirst.setOnClickListener(dialogClickListener);
		btnSecond.setOnClickListener(dialogClickListener);
		btnCancel.setOnClickListener(dialogClickListener);

		dialog.show();

	}

	/**
	 * Requires onCreate to have created progressDialog, because this method does not check it for
	 * null.
	 */
	final void showProgress() {
		String msg = getResources().getString(R.string.loading_text);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources()
				.getString(R.string.loading_text));
		progressDialog.show();
	}

	/**
	 * Sends the session id and user name from the stored login, and the card-list result arrives
	 * at queryTask.
	 */
	private void loadCards() {
		showProgress();
		UserInfo userInfo = UserSession.loadUserInfo(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SessionID", userInfo.sessionId);
		params.put("UserName", userInfo.userName);

		new FamilyCardListLoader(queryTask, params, this);
	}

	/**
	 * Reuses the incoming intent, so extras such as date and INYYNO pass through to
	 * OrderDetailActivity along with the added ones; this screen is then removed from the
	 * guide_appoint group.
	 */
	void openOrderDetail() {
		Intent intent = getIntent();
		intent.setClass(this, OrderDetailActivity.class);
		intent.putExtra("regInfo", regInfo);
		intent.putExtra("inYyNo", getIntent().getStringExtra("INYYNO"));
		intent.putExtra("ghInfo", appointInfo);
		intent.putExtra("cardInfo", cardInfo);
		intent.putExtra("selectedCard", selectedCard);
		startActivity(intent);
		ActivityManager.getInstance().removeActivity("guide_appoint", this);
	}

	void submitRegistration() {
		HashMap<String, String> params = new HashMap<String, String>();
		HashMap<String, String> header = new HashMap<String, String>();
		// regInfo must be set before this runs, because its notes, name and location fields fill
		// three request keys.
		params.put("INRCPTSTREAMNO", regInfo.notes);
		params.put("CARDNOTYPE", "C0514A");
		params.put("INCARDNO", selectedCard.getCardNo());
		params.put("INPATIENTID", selectedCard.getPatientId());
		params.put("INPID", "");
		params.put("INBRXM", selectedCard.getMobile());
		// Takes the seventeenth character of getAddress(), parses it, and maps odd to 男 and even
		// to 女; for example, a '7' gives 7 % 2 = 1 and so 男. The string needs at least 17
		// characters and a digit at that position, or this line throws.
		params.put("INBRXB", Integer.valueOf(selectedCard.getAddress().substring(16, 17)) % 2 == 1 ? "男" : "女");
		params.put("INBRNL", "");
		params.put("INBRNLDW", "岁");
		params.put("INBRSFZ", selectedCard.getAddress());
		params.put("INDEPARTMENTID", dept.departmentId);
		params.put("INDEPARTMENTNAME", dept.departmentName);
		params.put("INEXPERTID", doctor.doctorId);
		params.put("INEXPERTNAME", doctor.doctorName);
		params.put("INSPECIDISEA", doctor.specialDisease);
		params.put("INSEETIME", doctor.seeTime);
		params.put("INREGISTERCLASSID", doctor.registerTypeId);
		params.put("INREGISTERTYPEID", doctor.registerTypeId);
		// 号源类别代码转为中文名称
		String registerType = "";
		if (doctor.registerTypeId.equals("pt")) {
			registerType = "普通";
		} else if (doctor.registerTypeId.equals("zj")) {
			registerType = "专家";
		} else if (doctor.registerTypeId.equals("jz")) {
			registerType = "急诊";
		} else if (doctor.registerTypeId.equals("zk")) {
			registerType = "专科";
		} else if (doctor.registerTypeId.equals("zb")) {
			registerType = "专病";
		} else if (doctor.registerTypeId.equals("lh")) {
			registerType = "联合门诊";
		} else if (doctor.registerTypeId.equals("qb")) {
			registerType = "全部";
		}
		// Any id outside the seven listed codes leaves the type as an empty string.
		params.put("INREGISTERTYPE", registerType);
		params.put("INREGISTERFEE", doctor.registerFee);
		params.put("INDIAGNOSEFEE", doctor.diagnoseFee);
		params.put("INCASHPAY", doctor.fee);
		params.put("INPERSONNELTYPE", "0");
		params.put("INPAYMETHOD", "3");
		params.put("INRECEIVERNO", StoragePaths.configKeyTertiary);
		params.put("INJEALL", doctor.fee);
		params.put("INRESERVATEFLAG", "1");
		params.put("INRESERVATEFLOW", regInfo.name);
		params.put("INYYNO", regInfo.location);
		params.put("INRESERVATEPAYSTATUSID", "0");
		params.put("INRESERVATEPAYMETHOD", "3");
		params.put("INRESERVATEPAYJE", doctor.fee);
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
		// Session id and user name travel in the header here, while payRegistration sends them as
		// ordinary parameters.
		header.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
		header.put("USERNAME", UserSession.loadUserInfo(this).userName);
		new PatientInfoLoader(submitTask, params, header, this);
	}

	void dismissCardChoiceDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The message quotes the date extra, the department, the selected card's getMobile() value and
	 * the fee, with 0 shown for an empty fee; both buttons hand off to listeners bound to this
	 * activity.
	 */
	void showConfirmDialog() {
		new AlertDialog.Builder(this).setTitle("确认预约")
				.setMessage(new StringBuilder("确定使用以下健康卡进行预约挂号\n  预约时间：")
				.append(getIntent().getStringExtra("date")).append("\n  预约科室：")
				.append(dept.departmentName).append("\n  就诊人姓名：").append(selectedCard.getMobile())
				.append("\n  挂号费用：")
				.append(TextUtils.isEmpty(doctor.fee) ? "0" : doctor.fee)
				.append("元\n\n预约姓名必须和健康卡姓名一致，否则不能取号。")
				.toString()).setPositiveButton("确认预约", new OrderSelectCardConfirmListener(this))
				.setNegativeButton(android.R.string.cancel, new OrderSelectCardDismissDialogListener(this)).show();
	}

	void showPayChoiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("预约成功！是否缴费挂号？");
		builder.setMessage("  挂号科室：" + dept.departmentName
				+ "\n  就诊人姓名：" + selectedCard.getMobile() + "\n  挂号费用："
				+ doctor.fee + "\n  健康卡余额："
				+ String.format("%.2f", Float.valueOf(cardBalance.getCode() / 100.0F))
				+ "\n\n医保患者请选择现场支付，并携医保卡到自助机或人工窗口缴费！");
		builder.setPositiveButton("健康卡支付", new CardBalanceConfirmListener(this));
		builder.setNegativeButton("现场支付", new OrderSelectCardCancelDialogListener(this));
		builder.show();
	}

	/**
	 * Unlike submitRegistration, this reads INYYNO from the intent, names the type through
	 * DeptUtils.getMapValue, and puts 0 in place of any empty fee field before posting to feeTask.
	 */
	void payRegistration() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
		params.put("USERNAME", UserSession.loadUserInfo(this).userName);
		params.put("CARDNOTYPE", "C0514A");
		params.put("INCARDNO", selectedCard.getCardNo());
		params.put("INPATIENTID", selectedCard.getPatientId());
		params.put("INSPECIALKINDDESC", "01");
		params.put("MACHINELOCATION", "");
		params.put("INCLINICDATE", getIntent().getStringExtra("date"));
		params.put("INYYFLOW", doctor.flowId);
		params.put("INYYNO", getIntent().getStringExtra("INYYNO"));
		params.put("INDEPARTMENTID", dept.departmentId);
		params.put("INDEPARTMENTNAME", dept.departmentName);
		params.put("INREGISTERTYPEID", doctor.registerTypeId);
		params.put("INREGISTERTYPE", DeptUtils.getMapValue(this, doctor.registerTypeId));
		params.put("INDOCTORID", doctor.doctorId);
		params.put("INDOCTORNAME", doctor.doctorName);
		params.put("INSEETIME", doctor.seeTime);
		params.put("INRECEIVERNO", StoragePaths.configKeyTertiary);
		params.put("FEE", TextUtils.isEmpty(doctor.fee) ? "0" : doctor.fee);
		params.put("INREGISTERFEE", TextUtils.isEmpty(doctor.registerFee) ? "0" : doctor.registerFee);
		params.put("INDIAGNOSEFEE", TextUtils.isEmpty(doctor.diagnoseFee) ? "0" : doctor.diagnoseFee);
		showProgress();
		new PatientRecordTask(feeTask, params, this);
	}

	public final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final void showToast(int resId) {
		showToast(getString(resId));
	}

	/**
	 * Compares references, so only the exact object stored by onItemClick matches, not an equal
	 * card from a reloaded list.
	 */
	public final boolean isSelectedCard(AccountInfo acct) {
		return selectedCard == acct;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1001 triggers a card reload, and other request codes do nothing here.
		if (requestCode == 1001) {
			loadCards();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_select_card_sure:
			// An empty list opens the has-card / no-card choice instead of checking a selection.
			if (cardList.getAdapter().getCount() > 0) {
				if(selectedCard == null){
					Toast.makeText(this, "请选择健康卡", Toast.LENGTH_SHORT).show();
				}else{
					showProgress();
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("INCARDNO", selectedCard.getCardNo());
					params.put("CARDNOTYPE", "C0514A");
					// The selected card number is looked up before booking, and the reply goes to
					// cardSelectTask.
					new HealthCardLoader(this, params, cardSelectTask);
				}
			} else {
				showCardChoiceDialog();
			}
			break;
		case R.id.back:
			// Back removes the activity through ActivityManager rather than calling finish()
			// directly.
			ActivityManager.getInstance().removeActivity("guide_appoint", this);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_select_card);
		// Registers under guide_appoint so that openOrderDetail and the back button can remove it
		// from that group.
		ActivityManager.getInstance().addActivity("guide_appoint", this);

		// Both extras are read once here, and later methods dereference doctor and dept without
		// null checks.
		doctor = (DoctorInfo) getIntent().getSerializableExtra("doctor_info");
		dept = (DeptInfo) getIntent().getSerializableExtra("deptInfo");
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("选择健康卡");

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		View settingRegion = findViewById(R.id.settinglayout);
		settingRegion.setVisibility(View.INVISIBLE);
		cardList = (ListView) findViewById(R.id.lv_order_num);
		cardList.setOnItemClickListener(this);
		cardAdapter = new CardSelectAdapter(this);
		cardList.setAdapter(cardAdapter);

		// Created here so that showProgress and dismissProgress have a dialog to use.
		progressDialog = new ProgressDialog(this);
		
		View sure = findViewById(R.id.order_select_card_sure);
		sure.setOnClickListener(this);
	}
	
	

	@Override
	protected void onDestroy() {
		// All six listeners are cancelled before the superclass teardown.
		queryTask.cancel();
		feeTask.cancel();
		cardSelectTask.cancel();
		refreshTask.cancel();
		submitTask.cancel();
		prepayTask.cancel();
		
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		// The clicked row's item becomes the selection, and the adapter is told to redraw every
		// row.
		selectedCard = (AccountInfo) parent.getItemAtPosition(position);
		cardAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics session tracking, paired with the call in onResume.
		MobclickAgent.onPause(this);
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads cards on every resume, including the first one after onCreate.
		loadCards();
		MobclickAgent.onResume(this);
	};

}
