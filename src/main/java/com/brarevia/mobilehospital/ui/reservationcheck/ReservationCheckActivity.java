/*
 * Shows the reservation check list for a health card. onCreate sets up the title bar and the list,
 * opens a spinner progress dialog, and then builds an OutpatientRecordRequest with an
 * HttpResultListener wrapped around ReservationResultCallback. That callback later closes the
 * dialog and loads the results into adapter. Tapping a row opens ReservationCheckInfoActivity
 * through ReservationItemClickListener.
 */
package com.brarevia.mobilehospital.ui.reservationcheck;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.OutpatientRecordRequest;
import com.brarevia.mobilehospital.ui.reservationcheck.adapter.ReservationCheckAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ReservationCheckActivity extends Activity{

	private HttpResultListener request;
	private ListView listView;
	
	/**
	 * Package-visible so that the callback and the item-click listener in this package can load
	 * and read its items.
	 */
	ReservationCheckAdapter adapter;
	private ProgressDialog progressDialog; // 进度条
	private ResultCallback callback = new ReservationResultCallback(this);
	
	private View.OnClickListener backListener = new ReservationCheckBackListener(this);

	/**
	 * The result callbacks call this method. Because of the isShowing check it can run more than
	 * once, but progressDialog is set only in onCreate, so it must not be called before then.
	 */
	public final void dismissProgressDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_cheak);

		TextView titleText = (TextView)this.findViewById(R.id.title);
		titleText.setText("预约检查");
		
		View backButton = this.findViewById(R.id.back);
		backButton.setOnClickListener(backListener);
	
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		adapter = new ReservationCheckAdapter(this);
		listView = (ListView)findViewById(R.id.book_list);
		listView.setAdapter(adapter);
				
		listView.setOnItemClickListener(new ReservationItemClickListener(this));
		
		// The dialog is created and shown before the request is built, so any callback that
		// dismisses it finds it already in place.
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
		AccountInfo card = (AccountInfo) getIntent().getSerializableExtra("cardItemInfo");
		// A card passed in the "cardItemInfo" extra takes priority; without one, the signed-in
		// user's healthCardId from UserSession is sent.
		params.put("inCardNo", card != null ? card.getCardNo() : user.healthCardId);
		new OutpatientRecordRequest(request, params, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call below for Umeng analytics session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
