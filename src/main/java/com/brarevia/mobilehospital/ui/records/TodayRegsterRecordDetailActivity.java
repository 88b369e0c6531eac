/*
 * Shows one register record passed in through the launching intent and offers to cancel it.
 * start() packs the card, record and list position into the intent, and onCreate reads them back.
 * onCreate then fills the text views from the record's getters and looks up the department
 * location in an XML resource. The cancel button opens a confirmation dialog whose OK button goes
 * to CancelRegisterClickListener. requestTask wraps TodayRegisterCancelCallback and is cancelled
 * when the screen is destroyed.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.patient.MedicalRecordBean;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class TodayRegsterRecordDetailActivity  extends Activity implements View.OnClickListener{
	/**
	 * Created in onCreate around responseCallback; it is left null if the intent carries no
	 * record.
	 */
	public HttpResultListener requestTask;
	private Button backButton;
	private TextView titleView;
	private FrameLayout settingLayout;
	private TextView orderTimeView;
	private TextView orderNumView;
	private TextView orderLocationView;
	private TextView orderDeptView;
	private TextView doctorNameView;
	private TextView orderFeeView;
	private TextView paymentNoView;
	private Button confirmButton;
	private Button cancelOrderButton;
	/**
	 * Shared by showToast, so each new message replaces the text of the same toast.
	 */
	Toast toast;
	MedicalRecordBean registerRecord;
	TextView expertView;
	AccountInfo cardItem;
	private TextView cjbzTitleView;
	private TextView cjbzView;
	private TextView xnfphView;
	private ProgressDialog progressDialog;
	private LinearLayout outpatientLayout;
	
	/**
	 * Built during field initialisation with this screen as its target, before onCreate runs.
	 */
	private ResultCallback responseCallback = new TodayRegisterCancelCallback(this);
	
	/**
	 * The list position from the intent, or -1 when the extra is missing.
	 */
	int registerPosition;
	
	/**
	 * Launches the detail screen for a result with request code 1001. The extra keys here must
	 * match the ones onCreate reads, spelling included.
	 */
	public static void start( Activity act,  AccountInfo cardItem, MedicalRecordBean bean, int position ){
		Intent intent = new Intent();
		intent.setClass(act, TodayRegsterRecordDetailActivity.class);
		intent.putExtra("card_item_info", cardItem);
		intent.putExtra("History_Register_Info", bean);
		intent.putExtra("Register_posiotion", position);
		act.startActivityForResult(intent, 1001);
	}
	
	// Looks up the department's location in res/xml/department.xml, falling back to the department name
	private String getDepartmentLocation( String department){
		String location = "";
		try {
			XmlResourceParser xMLParser = getResources().getXml(R.xml.department);  
			// Walks the whole document rather than stopping at the first hit, so every matching
			// Department element is appended to location, with no separator between entries.
			while (xMLParser.getEventType()!=XmlResourceParser.END_DOCUMENT) {
				if (xMLParser.getEventType()==XmlResourceParser.START_TAG)   
				{   
					if (xMLParser.getName().equals("Department"))   
					{   
						if(xMLParser.getAttributeValue(null, "departmentName").equals(department)){
							String building =  xMLParser.getAttributeValue(null, "buildingNumber");
							String floor =  xMLParser.getAttributeValue(null, "floor");
							String area = xMLParser.getAttributeValue(null, "area");
							String navigationDepartmentName = xMLParser.getAttributeValue(null, "navigationDepartmentName");
							// Parts are joined by single spaces; an absent attribute comes back
							// null and shows up as the text "null".
							location += building + " " + floor +" " + area +" " + navigationDepartmentName;
						}
					}
				}
				// Advancing the parser is required on every pass; otherwise the loop would read
				// the same event forever.
				xMLParser.next();
			}  
		} catch (XmlPullParserException e) {
		    e.printStackTrace();
		} catch (IOException e) {
		    e.printStackTrace();
		} 
		
		// No match, or an error before any match, leaves location empty, and the raw department
		// name is shown instead.
		if(TextUtils.isEmpty(location))
			location= department;
		
		return location;
	}
	
	void showToast(String message){
		if(toast == null)
			toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		else
			toast.setText(message);
		toast.show();
	}
	
	public final void showProgress(){
		// The dialog is created once and reused; its style and message are set again on each call.
		if(progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.cancle_reservate_wait_msg));
		progressDialog.show();
	}
	
	public final void dismissProgress(){
		// Relies on showProgress having run first, since progressDialog is only created there.
		if(progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	@Override
	protected void onActivityResult( int request, int b, Intent data){
		// Every returned result, whatever its request and result codes, is passed to
		// DateUtils.showPayResult along with the returned data.
		DateUtils.showPayResult(this, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.settings:
			// The settings entry opens the user centre when a session exists and the login screen
			// otherwise.
			if (UserSession.isLoggedIn(this)) {
				UserCenterActivity.start(this);
			} else {
				UserLoginActivity.start(this);
			}
			break;
		case R.id.bt_cancle_order:
			final MedicalRecordBean reservation = registerRecord;
			final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			final View cancelOrderView = getLayoutInflater()
					.inflate(R.layout.dialog_order_cancel, null);
			dialog.setView(cancelOrderView);
			final AlertDialog dialogTip = dialog.create();
			// Not cancelable, so the dialog can only be closed through its two buttons.
			dialogTip.setCancelable(false);
			final Window window = dialogTip.getWindow();
			window.setGravity(Gravity.CENTER);
			final WindowManager.LayoutParams params = window.getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			window.setAttributes(params);
			final TextView tip = (TextView) cancelOrderView
					.findViewById(R.id.tip_message);
			tip.setText(R.string.cancle_regster_order);
			final Button cancel = (Button) cancelOrderView
					.findViewById(R.id.cancel);
			// Both buttons receive the dialog instance they belong to.
			cancel.setOnClickListener(new DismissDialogClickListener(this,
					dialogTip));
			final Button ok = (Button) cancelOrderView.findViewById(R.id.ok);
			ok.setOnClickListener(new CancelRegisterClickListener(this,
						dialogTip));
			dialogTip.show();
			break;
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_record_detail);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.history_regster_record_detail_text);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		
		orderTimeView = (TextView) findViewById(R.id.tv_order_time);
		orderNumView = (TextView) findViewById(R.id.tv_order_num);
		orderLocationView = (TextView) findViewById(R.id.tv_order_location);
		orderDeptView = (TextView) findViewById(R.id.tv_order_dept);
		doctorNameView = (TextView) findViewById(R.id.tv_doctor_name);
		orderFeeView = (TextView) findViewById(R.id.tv_order_fee);
		paymentNoView = (TextView) findViewById(R.id.tv_payment_no);
		cjbzView = (TextView) findViewById(R.id.tv_cjbz);
		cjbzTitleView = (TextView) findViewById(R.id.tv_cjbz_title);
		xnfphView = (TextView) findViewById(R.id.tv_xnfph);
		outpatientLayout = ( LinearLayout) findViewById(R.id.outpreno_layout);
		outpatientLayout.setVisibility(View.GONE);
		
		expertView = (TextView) findViewById(R.id.tv_expert);
		confirmButton = (Button) findViewById(R.id.bt_payment_confirm);
		cancelOrderButton = (Button) findViewById(R.id.bt_cancle_order);
		confirmButton.setOnClickListener(this);
		cancelOrderButton.setOnClickListener(this);
		
		// Without a record extra the method returns after wiring the buttons, leaving the record
		// fields and requestTask unset.
		if(getIntent().getSerializableExtra("History_Register_Info") == null)
			return ;
		
		cardItem = (AccountInfo) getIntent().getSerializableExtra("card_item_info");
		registerRecord = (MedicalRecordBean) getIntent().getSerializableExtra("History_Register_Info");
		registerPosition = getIntent().getIntExtra("Register_posiotion", -1);
		
		orderDeptView.setText(registerRecord.getDoctor());
		cjbzTitleView.setText("接诊状态：");
		
		// A null value shows "--" and "0" shows one status text, both in red; any other value
		// shows the other text in #37A6B3.
		if(registerRecord.getPrescription() == null){
			cjbzView.setText("--");
			cjbzView.setTextColor(Color.RED);
		}else if("0".equals(registerRecord.getPrescription())){
			cjbzView.setText("未接诊");
			cjbzView.setTextColor(Color.RED);
		}else{
			cjbzView.setText("已接诊");
			cjbzView.setTextColor(Color.parseColor("#37A6B3"));
		}	
		// This screen only offers cancellation: the confirm button is hidden and the cancel button
		// is relabelled.
		confirmButton.setVisibility(View.GONE);
		cancelOrderButton.setVisibility(View.VISIBLE);
		cancelOrderButton.setText("退号");
		
		String type = registerRecord.getNotes();
		expertView.setText(type);
		
		doctorNameView.setText(registerRecord.getHospital());
		orderNumView.setText(registerRecord.getFollowUp()+"号");
		orderFeeView.setText(registerRecord.getSymptom() + "元");
		confirmButton.setOnClickListener(this);
		paymentNoView.setText(registerRecord.getId());
		orderTimeView.setText(registerRecord.getType());
		// The same getDoctor() value shown as the department is used as the key for the location
		// lookup.
		orderLocationView.setText(getDepartmentLocation(registerRecord.getDoctor()));
		
		requestTask = new HttpResultListener( responseCallback );
		cancelOrderButton.setOnClickListener(this);
		
		// When downloadEnabled is set, the confirm button is hidden again by id, matching the
		// state set above.
		if(StoragePaths.downloadEnabled){
			findViewById(R.id.bt_payment_confirm).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending request before the superclass teardown.
		requestTask.cancel();
		super.onDestroy();
	}

}
