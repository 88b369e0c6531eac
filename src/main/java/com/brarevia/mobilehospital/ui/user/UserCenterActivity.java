/*
 * Backs the "me" screen. It shows the login and real name, either the bound health card or a bind
 * prompt, and many entry rows. All rows and dialog buttons share UserCenterClickListener, which
 * holds this activity and calls back into methods here such as showHealthCardDialog and logout.
 * Health-card data comes from two RootLoader queries. onResume uses healthCardQueryCallback when
 * no card id is stored locally but the session user has one, and queryHealthCard uses
 * healthCardCallback. The result listeners hold this activity. onDestroy cancels userInfoRequest
 * and cancelCallback, and the first of these is created in onCreate.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.PaymentInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.remote.task.RootLoader;
import com.brarevia.mobilehospital.ui.leavehospital.LeaveHospitalDetailActivity;
import com.brarevia.mobilehospital.widget.BottomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/***
 *「我」界面
 */
public class UserCenterActivity extends Activity {
	/* 画面模块 */
	private TextView titleView;
	private TextView loginNameView;
	private TextView realNameView;
	private Button bindHealthCardButton;
	private Button backButton;
	private FrameLayout settingLayout;
	private Button exitButton;
	private LinearLayout outPatientRecordsLayout;
	private LinearLayout imageCheckRecordsLayout;
	private LinearLayout myHisRegistLayout;
	private LinearLayout accountSurveyLayout;
	private LinearLayout inventoryNewsLayout;
	private LinearLayout inventoryFeeDetailLayout;
	private LinearLayout myHisRegistCheckLayout;
	private LinearLayout todayOrderRecordLayout;
	private LinearLayout shareAppLayout;
	/**
	 * Package-visible so callbacks outside this class can update it; onResume and
	 * refreshHealthCard also set it.
	 */
	TextView healthCardIdView;
	private TextView healthCardIdTextView;
	// other
	BottomDialog healthCardDialog;
	/**
	 * Created eagerly in onCreate; showProgress also creates it if it is still null.
	 */
	private ProgressDialog progressDialog;
	PaymentInfo userInfo;
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and closes every activity
	 * above it.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	public final void showProgress() {
		if (progressDialog == null) progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
	}

	public final void dismissProgress() {
		if (progressDialog != null&&progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/*************** network api ******************/
	HttpResultListener userInfoRequest ;
	/**
	 * Wrapped into userInfoRequest at the end of onCreate; this field initializer has already run
	 * by then.
	 */
	private ResultCallback requestListener =new UserCenterCallback(this);
	
	/*************** listeners ******************/
	final public void logout() {
		// Credentials are cleared before the login screen opens. Push is stopped, and finishing
		// removes this screen from the back stack.
		UserSession.clearCredentials(this);
		UserLoginActivity.start(this);
		JPushInterface.stopPush(getApplicationContext());
        finish();
	}

	/**
	 * A single listener instance serves every row, the back and exit buttons, and the health-card
	 * dialog buttons.
	 */
	View.OnClickListener clickListener = new UserCenterClickListener(this);

	// 选择是否已办理健康卡的底部对话框
	void showHealthCardDialog() {
		// The dialog is created once, but its content view is re-inflated on each call, so button
		// texts and listeners are set fresh each time.
		if (healthCardDialog == null) {
			healthCardDialog = new BottomDialog(this);
		}
		View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
		healthCardDialog.setDialogContent(view);
		healthCardDialog.fitToScreenWidth();
		Button firstButton = (Button) view.findViewById(R.id.btn_first);
		Button secondButton = (Button) view.findViewById(R.id.btn_second);
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		firstButton.setText("已办理健康卡");
		secondButton.setText("未办理健康卡");
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		healthCardDialog.show();
	}

	void dismissHealthCardDialog() {
		if (healthCardDialog != null && healthCardDialog.isShowing()) {
			healthCardDialog.dismiss();
		}
	}

	/**
	 * Sends the user's id, session id and user name; the response goes to FamilyCardCallback
	 * through healthCardCallback.
	 */
	void queryHealthCard() {
		UserInfo userInf = UserSession.loadUserInfo(this);
		HashMap<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("IDENNO", userInf.id);
		queryMap.put("sessionID", userInf.sessionId);
		queryMap.put("userName", userInf.userName);
		new RootLoader(healthCardCallback, queryMap, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		progressDialog = new ProgressDialog(UserCenterActivity.this);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.title_user_center);
		loginNameView = (TextView) findViewById(R.id.login_name);
		loginNameView.setText(UserSession.loadUserInfo(this).userName);
		realNameView = (TextView) findViewById(R.id.real_name);
		// A realName of "000" or "0" is treated as no real name and shown as empty.
		if (!"000".equals(UserSession.loadUserInfo(this).realName)&&!"0".equals(UserSession.loadUserInfo(this).realName)) {
			realNameView.setText(UserSession.loadUserInfo(this).realName);
		}else {
			realNameView.setText("");
		}
		backButton=(Button)findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		healthCardIdView=(TextView)findViewById(R.id.user_health_card_id);
		healthCardIdTextView=(TextView)findViewById(R.id.user_health_card_id_text);
		bindHealthCardButton=(Button)findViewById(R.id.btn_bind_health_card);
		bindHealthCardButton.setOnClickListener(clickListener);
		settingLayout=(FrameLayout)findViewById(R.id.settinglayout);
		// INVISIBLE hides the settings area but keeps its space in the layout.
		settingLayout.setVisibility(View.INVISIBLE);
		exitButton=(Button)findViewById(R.id.exit);
		exitButton.setOnClickListener(clickListener);
		
		outPatientRecordsLayout=(LinearLayout)findViewById(R.id.layout_out_patient_records);
		outPatientRecordsLayout.setOnClickListener(clickListener);
		imageCheckRecordsLayout=(LinearLayout)findViewById(R.id.layout_image_check_records);
		imageCheckRecordsLayout.setOnClickListener(clickListener);
		myHisRegistLayout=(LinearLayout)findViewById(R.id.layout_my_his_regist);
		myHisRegistLayout.setOnClickListener(clickListener);
		accountSurveyLayout = (LinearLayout)findViewById(R.id.layout_account_survey);
		accountSurveyLayout.setOnClickListener(clickListener);
		inventoryNewsLayout = (LinearLayout) findViewById(R.id.layout_inventory_news);
		inventoryNewsLayout.setOnClickListener(clickListener);
		inventoryFeeDetailLayout=(LinearLayout)findViewById(R.id.layout_inventory_fee_detail);
		inventoryFeeDetailLayout.setOnClickListener(clickListener);
		myHisRegistCheckLayout = (LinearLayout) findViewById(R.id.layout_my_his_regist_check);
		myHisRegistCheckLayout.setOnClickListener(clickListener);
		todayOrderRecordLayout = (LinearLayout) findViewById(R.id.layout_today_order_record);
		todayOrderRecordLayout.setOnClickListener(clickListener);
		findViewById(R.id.layout_family_manage).setOnClickListener(clickListener);
		findViewById(R.id.layout_inpatient_fee_detail).setOnClickListener(clickListener);
		findViewById(R.id.layout_history_pay_list).setOnClickListener(clickListener);
		findViewById(R.id.layout_account_survey).setOnClickListener(clickListener);
		findViewById(R.id.user_health_card).setOnClickListener(clickListener);
		shareAppLayout = (LinearLayout) findViewById(R.id.layout_share_app);
		shareAppLayout.setOnClickListener(clickListener);
		 // Must exist before onDestroy, which cancels it unconditionally.
		 userInfoRequest = new HttpResultListener(requestListener);
	}
	/**
	 * Wraps SessionLoginCallback; this class only cancels it in onDestroy.
	 */
	HttpResultListener cancelCallback = new HttpResultListener(new SessionLoginCallback(this));
	@Override
	protected void onDestroy() {
		cancelCallback.cancel();
		userInfoRequest.cancel();
		super.onDestroy();
	}
	@Override
    protected void onPause() {
        super.onPause();
        // The analytics onPause here is paired with onResume below so the agent can time each
        // visit to the screen.
        MobclickAgent.onPause(this);
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The decision reads the "data" preferences, but the id shown comes from the session
        // UserInfo. If no card is stored locally and the session has an id, the server is asked
        // before anything is shown; otherwise the bind prompt appears.
        if (!hasHealthCard()) {//没有就诊卡
        	findViewById(R.id.user_health_card).setVisibility(View.INVISIBLE);
        	findViewById(R.id.bind_health_card).setVisibility(View.INVISIBLE);
        	UserInfo userInf = UserSession.loadUserInfo(this);
    		if(userInf.healthCardId.length()>0){
    			//根据用户名查询就诊卡信息
        		HashMap<String, String> queryMap = new HashMap<String, String>();
        		queryMap.put("IDENNO", userInf.id);
        		queryMap.put("sessionID",  userInf.sessionId);
        		queryMap.put("userName", userInf.userName);
        		new RootLoader(healthCardQueryCallback,queryMap,this);
    		}else {
    			findViewById(R.id.bind_health_card).setVisibility(View.VISIBLE);
			}
        }else{
        	healthCardIdView.setText(UserSession.loadUserInfo(this).healthCardId);
        	findViewById(R.id.user_health_card).setVisibility(View.VISIBLE);
        	findViewById(R.id.bind_health_card).setVisibility(View.GONE);
        }
        // The real name is re-read on every resume, so a change made on another screen shows here.
        if (!"000".equals(UserSession.loadUserInfo(this).realName)&&!"0".equals(UserSession.loadUserInfo(this).realName)) {
			realNameView.setText(UserSession.loadUserInfo(this).realName);
		}else {
			realNameView.setText("");
		}
	}

	/**
	 * A missing key and an empty stored value both count as no card, because the default is "".
	 */
	public final boolean hasHealthCard() {
		SharedPreferences logPreferences = getSharedPreferences("data",MODE_PRIVATE);
		return (!TextUtils.isEmpty(logPreferences.getString("patient_health_card_id", "")));
	}

	/**
	 * Uses GONE rather than the INVISIBLE used in onResume, so the hidden views give up their
	 * layout space. When a card exists, CardInfoClickListener replaces the shared click listener
	 * on the card row.
	 */
	public final void refreshHealthCard() {
		String healthCard = UserSession.loadUserInfo(this).healthCardId;
		if (TextUtils.isEmpty(healthCard)) {
			findViewById(R.id.user_health_card).setVisibility(View.GONE);
			findViewById(R.id.bind_health_card).setVisibility(View.VISIBLE);
		} else {
			healthCardIdView.setText(healthCard);
			findViewById(R.id.user_health_card).setVisibility(View.VISIBLE);
			findViewById(R.id.bind_health_card).setVisibility(View.GONE);
			findViewById(R.id.user_health_card).setOnClickListener(
					new CardInfoClickListener(this));
		}
	}

	/**
	 * Used by queryHealthCard; healthCardQueryCallback is the one used by onResume.
	 */
	HttpResultListener healthCardCallback = new HttpResultListener(
			new FamilyCardCallback(this));
	// 根据用户名查询其绑定的就诊卡callback
	private HttpResultListener healthCardQueryCallback = new HttpResultListener(new UserInfoCallback(this));
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1001 returning OK closes this screen as well.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			finish();
		}
		// Request 1003 returning OK forwards the returned inpatientNo and idNo to the discharge
		// detail screen; data is read without a null check here.
		if (requestCode == 1003 && resultCode == RESULT_OK ) {
			Intent intent = new Intent(UserCenterActivity.this,LeaveHospitalDetailActivity.class);
			intent.putExtra("inpatientNo", data.getStringExtra("inpatientNo"));
			intent.putExtra("idNo", data.getStringExtra("idNo"));
			startActivity(intent);
		}
	}
	
}
