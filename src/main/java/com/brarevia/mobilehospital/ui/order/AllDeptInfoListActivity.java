/*
 * All-department appointment screen: a grid of departments with a search box filtered by a text
 * watcher. The grid is filled from one request sent in onCreate, while a spinner dialog stays up
 * until dismissProgress is called. The request carries the user's card numbers and the current
 * date and time. Results reach AllDeptInfoListCallback through loader, and the handler and
 * listeners each receive this activity. onItemClick forwards the chosen order type to
 * TodayOrderInfoListActivity.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.patient.PatientInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.network.task.DepartmentListLoader;
import com.brarevia.mobilehospital.ui.order.adapter.DeptNameAdapter;
import com.brarevia.mobilehospital.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/** 全科室预约
 * 
 *
 */
public class AllDeptInfoListActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
	
	static String TAG = "AllDeptInfoListActivity";
	
	private TextView titleView;
	private TextView helpTextView;
	private Button backButton;
	private Button settingsButton;
	private GridView deptGrid;
	private EditText searchEdit;
	
	/**
	 * onItemClick sends this as the deptInfo extra, so the next screen gets whatever value the
	 * field holds at click time.
	 */
	PatientInfo deptInfo;
	ArrayList<PatientInfo> list;
	DialogFragment typeDialog;
	DeptNameAdapter adapter;
	
	/** 显示预约类型对话框，先移除已有的同名对话框 */
	static void showTypeDialog(AllDeptInfoListActivity activity, String type) {
		// Any earlier typeDialog is removed in the same transaction, so at most one shows. The
		// back-stack entry lets the back key pop this show.
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("typeDialog");
		if(fragment != null) {
			transaction.remove(fragment);
		}
		transaction.addToBackStack(null);
		activity.typeDialog = OrderTypeDialogFragment.newInstance(type);
		activity.typeDialog.show(transaction, "typeDialog");
	}
	
	public final void dismissProgress() {
		
		// The check covers both null and isShowing, so a call before onCreate, a repeated call, or
		// a call after the dialog is gone does nothing.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	final void showToast(int messageId) {
		
		// One Toast is reused, so a new message replaces the text on screen instead of queuing;
		// the application context keeps the toast from holding the activity.
		if(toast == null)
			toast = Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT);
		else 
			toast.setText(messageId);
		
		toast.show();
	}
	
	Handler handler = new AllDeptInfoListHandler(this);
	
	private View.OnClickListener clickListener = new AllDeptInfoClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_order_dept);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.title_dept_list);
		
		helpTextView = (TextView)findViewById(R.id.order_use_help_text);
		helpTextView.setText(R.string.today_order_use_help_title);
		helpTextView.setOnClickListener(clickListener);
		
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		
		settingsButton = (Button)findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		
		deptGrid = (GridView)findViewById(R.id.gv_order_dept);
		deptGrid.setOnItemClickListener(itemClickListener);
		
		searchEdit = (EditText)findViewById(R.id.et_search_text);
		
		progressDialog = new ProgressDialog(this);
		
		searchWatcher = new AllDeptInfoSearchWatcher(this);
		
		searchEdit.addTextChangedListener(searchWatcher);
		adapter = new DeptNameAdapter(this);
		deptGrid.setAdapter(adapter);
		
		HashMap<String, String> params = new HashMap<String, String>();
		HashMap<String, String> headers = new HashMap<String, String>();
		UserInfo info = UserSession.loadUserInfo(this);
		Calendar calendar = Calendar.getInstance();
		// Adding zero days leaves the date unchanged, so dayAfterNow is the current moment; its
		// date and time parts go as separate fields, using DateUtil's two patterns.
		calendar.add(Calendar.DATE, 0);
		Date dayAfterNow = calendar.getTime();
		params.put("INCLINICDATE", DateUtil.format2(dayAfterNow, DateUtil.DATE_PATTERN));
		params.put("INCLINICTIME", DateUtil.format2(dayAfterNow, DateUtil.TIME_PATTERN));
		params.put("CARDNOTYPE", "C0514A");
		// A null or empty card number is sent as the fixed eight-character default instead of an
		// empty value.
		params.put("INCARDNO", TextUtils.isEmpty(info.healthCardId)?"00000000":info.healthCardId);
		params.put("INPATIENTID", TextUtils.isEmpty(info.patientCardId)?"00000000":info.patientCardId);
		params.put("MACHINELOCATION", "ZSSB");
		params.put("INSPECIALKINDDESC", "01");
		
		// Here the session id and user name go as request headers, not parameters, and
		// loadUserInfo is read again for each one.
		headers.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
		headers.put("USERNAME", UserSession.loadUserInfo(this).userName);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		
		// loader is kept in a field so that onDestroy can cancel it; the request object itself is
		// not stored.
		loader = new HttpResultListener(loaderCallback);
		new DepartmentListLoader(loader, params, headers, this);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// getIntent() reuses the launching intent, so its extras go on to
		// TodayOrderInfoListActivity along with orderType and deptInfo. The clicked view must
		// carry a tag, and typeDialog must already have been set by showTypeDialog.
		Intent intent = getIntent();
		intent.putExtra("orderType", view.getTag().toString());
		intent.putExtra("deptInfo", deptInfo);
		intent.setClass(this, TodayOrderInfoListActivity.class);
		startActivity(intent);
		if(typeDialog.isVisible())
			typeDialog.dismiss();
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AllDeptInfoItemClickListener(this);
	
	private ProgressDialog progressDialog;
	private Toast toast;
	
	private TextWatcher searchWatcher;
	
	private ResultCallback loaderCallback = new AllDeptInfoListCallback(this);
	
	private HttpResultListener loader;
	
	@Override
	protected void onDestroy() {
		// Cancels the pending load while the activity is destroyed; this relies on onCreate having
		// set loader.
		loader.cancel();
		super.onDestroy();
	}
}
