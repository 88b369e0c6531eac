/*
 * Discharge detail screen. It reads a HospitalInfo and an ID number from the launching intent,
 * fills the header views from HospitalInfo getters, then requests the bill list with the inpatient
 * number and ID number while a spinner is shown. requestHelper is built with FeeListCallback, and
 * onDestroy cancels the request.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.HospitalInfo;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.request.InpatientBillLoader;
import com.brarevia.mobilehospital.ui.leavehospital.adapter.LeaveInfoListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LeaveHospitalDetailActivity extends Activity {

	private TextView titleView;
	private Button backButton;
	
	private TextView outDateView;
	private TextView nameView;
	private TextView sexView;
	private TextView patientNoView;
	private TextView bedNoView;
	private TextView totalFeeView;
	private ListView listView;
	LeaveInfoListAdapter adapter;
	
	private ProgressDialog loadingDialog;
	/**
	 * Wraps FeeListCallback, which receives the bill result.
	 */
	private HttpResultListener requestHelper = new HttpResultListener(new FeeListCallback(this));
	private HospitalInfo patient;
	private String idNo;
	private View.OnClickListener clickListener = new BackButtonListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_info);
		
		// Both extras are needed, because a null patientInfo makes the header code below throw.
		patient = (HospitalInfo)getIntent().getSerializableExtra("patientInfo");
		idNo = getIntent().getStringExtra("idNo");
		
		backButton = (Button) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.title_leave_hospital_detail));
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		outDateView = (TextView) findViewById(R.id.tv_patient_out_date);
		nameView = (TextView) findViewById(R.id.tv_patient_name);
		sexView = (TextView) findViewById(R.id.tv_patient_sex);
		patientNoView = (TextView) findViewById(R.id.tv_patient_no);
		bedNoView = (TextView) findViewById(R.id.tv_patient_bedno);
		totalFeeView = (TextView) findViewById(R.id.tv_total_fee);
		
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new LeaveInfoListAdapter(this);
		listView.setAdapter(adapter);
		
		backButton.setOnClickListener(clickListener);
		
		// The field is still null during onCreate, so this builds the dialog that dismissLoading
		// later relies on.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getString(R.string.loading_text));
		loadingDialog.show();
		
		// Each view takes its text from a HospitalInfo getter: out date from getRemark, name from
		// getDoctorCount, sex from getPhone, inpatient number from getEmail and bed number from
		// getHospitalName.
		outDateView.setText(patient.getRemark());
		nameView.setText(patient.getDoctorCount());
		sexView.setText(patient.getPhone());
		patientNoView.setText(patient.getEmail());
		bedNoView.setText(patient.getHospitalName());
		// The total comes from getCloseTime and is prefixed with the fullwidth yen sign as a
		// currency mark.
		totalFeeView.setText("\uffe5" + patient.getCloseTime());
		
		HashMap<String, String> param = new HashMap<String, String>();
		// The inpatient number sent in the bill request is the same getEmail value that
		// patientNoView shows.
		param.put("inpatientNo", patient.getEmail());
		param.put("idNo", idNo);
		// The loader object is not kept; the result reaches FeeListCallback through requestHelper.
		new InpatientBillLoader(requestHelper, param, this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestHelper.cancel();
	}

	/**
	 * Assumes onCreate has already created loadingDialog.
	 */
	public final void dismissLoading() {
		if(loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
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
