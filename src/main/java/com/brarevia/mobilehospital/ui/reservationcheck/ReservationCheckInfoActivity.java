/*
 * Shows the details of one booked check picked in ReservationCheckActivity, which passes it as a
 * Serializable DoctorInfo under the "bookedCheak" extra key; both classes must use that exact
 * spelling. onCreate fills six text views from this object. It then shows a progress dialog and
 * builds an OutpatientRecordRequest, whose results InfoResultCallback puts into adapter. The back
 * view finishes the activity through InfoBackClickListener.
 */
package com.brarevia.mobilehospital.ui.reservationcheck;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DoctorInfo;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.OutpatientRecordRequest;
import com.brarevia.mobilehospital.ui.reservationcheck.adapter.ReservationInfoAdapter;

import java.io.Serializable;
import java.util.HashMap;

public class ReservationCheckInfoActivity extends Activity {

	/**
	 * Package-visible so that InfoResultCallback can set its items and notify it.
	 */
	ReservationInfoAdapter adapter;

	private TextView nameView;
	private TextView numberView;
	private TextView bookTimeView;
	private TextView hisCodeView;
	private TextView teamNameView;
	private TextView addressView;
	
	private DoctorInfo bookedCheck;

	private HttpResultListener request;
	private ProgressDialog progressDialog; // 进度条
	private ResultCallback callback = new InfoResultCallback(this);
	private View.OnClickListener backListener = new InfoBackClickListener(this);

	/**
	 * Called from InfoResultCallback; it dismisses the dialog only while it is showing and relies
	 * on onCreate having created progressDialog.
	 */
	public final void dismissProgressDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_cheak_info);

		TextView titleText = (TextView)this.findViewById(R.id.title);
		titleText.setText("预约检查");
		
		View backButton = this.findViewById(R.id.back);
		backButton.setOnClickListener(backListener);
	
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		adapter = new ReservationInfoAdapter(this);
		
		// The view bindings below read bookedCheck directly, so this extra must be present when
		// the activity starts.
		Serializable ser = getIntent().getSerializableExtra("bookedCheak");
		if(ser != null){
			bookedCheck = (DoctorInfo) ser;
		}
		
		// Each view takes a getter whose name differs from the view id: title, dept, photo, name,
		// intro and hospital fill cheakname, booktime, number, hiscode, teamname and cheak_adress,
		// in that order.
		nameView = (TextView)findViewById(R.id.cheakname);
		nameView.setText(bookedCheck.getTitle());
		bookTimeView = (TextView)findViewById(R.id.booktime);
		bookTimeView.setText(bookedCheck.getDept());
		numberView = (TextView)findViewById(R.id.number);
		numberView.setText(bookedCheck.getPhoto());
		hisCodeView = (TextView)findViewById(R.id.hiscode);
		hisCodeView.setText(bookedCheck.getName());
		teamNameView = (TextView)findViewById(R.id.teamname);
		teamNameView.setText(bookedCheck.getIntro());
		addressView = (TextView)findViewById(R.id.cheak_adress);
		addressView.setText(bookedCheck.getHospital());
		
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		
		// 根据卡号查询预约检查
		UserInfo user = UserSession.loadUserInfo(this);

		request = new HttpResultListener(callback);
		HashMap<String, String> params = new HashMap<String, String>();
		// Unlike ReservationCheckActivity, this always takes the card number from the signed-in
		// user, never from an intent extra.
		params.put("inCardNo", user.healthCardId);
		new OutpatientRecordRequest(request, params, this);
	}
}
