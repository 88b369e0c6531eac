/*
 * Department appointment screen built like AllDeptInfoListActivity: a searchable grid of
 * departments filled from one request in onCreate, with a spinner shown until dismissProgress
 * runs. It differs in using DeptFieldAdapter and DeptInfo, and in sending the session id and user
 * name as request parameters through DepartmentListTask. onItemClick forwards to
 * OrderInfoListActivity, and the helper listeners, handler and callback each receive this
 * activity.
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
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.network.task.DepartmentListTask;
import com.brarevia.mobilehospital.ui.order.adapter.DeptFieldAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** 按科室分
 * 
 *
 */
public class OrderDeptListActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
	
	static String TAG = "orderDeptListActivity";
	
	private TextView titleView;
	private TextView helpTextView;
	private Button backButton;
	private Button settingsButton;
	private GridView deptGrid;
	private EditText searchEdit;
	
	/**
	 * onItemClick sends this as the deptInfo extra, with whatever value the field holds at click
	 * time.
	 */
	DeptInfo deptInfo;
	ArrayList<DeptInfo> list;
	DialogFragment typeDialog;
	DeptFieldAdapter adapter;
	
	/** 显示预约类型对话框，先移除已有的同名对话框 */
	static void showTypeDialog(OrderDeptListActivity activity, String type) {
		// Any earlier typeDialog is removed in the same transaction, so only one shows; the
		// back-stack entry lets the back key pop it.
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
		
		// Guarded on both null and isShowing, so extra calls do nothing.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	final void showToast(int messageId) {
		
		// Reusing one Toast makes a new message replace the text on screen rather than queue
		// behind it.
		if(toast == null)
			toast = Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT);
		else 
			toast.setText(messageId);
		
		toast.show();
	}
	
	/**
	 * Field initializers run in declaration order before onCreate, so these helpers already hold
	 * this activity when onCreate wires them to views.
	 */
	Handler handler = new OrderDeptHandler(this);
	
	private View.OnClickListener clickListener = new OrderDeptClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_order_dept);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.title_dept_list);
		
		helpTextView = (TextView)findViewById(R.id.order_use_help_text);
		// No help text is set here, so the label keeps whatever the layout gives it.
		helpTextView.setOnClickListener(clickListener);
		
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		
		settingsButton = (Button)findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		
		deptGrid = (GridView)findViewById(R.id.gv_order_dept);
		deptGrid.setOnItemClickListener(itemClickListener);
		
		searchEdit = (EditText)findViewById(R.id.et_search_text);
		
		progressDialog = new ProgressDialog(this);
		
		searchWatcher = new OrderDeptSearchWatcher(this);
		
		searchEdit.addTextChangedListener(searchWatcher);
		adapter = new DeptFieldAdapter(this);
		deptGrid.setAdapter(adapter);
		
		HashMap<String, String> params = new HashMap<String, String>();
		UserInfo user = UserSession.loadUserInfo(this);
		// The session id and user name travel as ordinary parameters; no separate headers map is
		// built.
		params.put("SESSIONID", user.sessionId);
		params.put("USERNAME", user.userName);
		params.put("CARDNOTYPE", "C0514A");
		// A null or empty card number is replaced by the fixed eight-character default.
		params.put("INCARDNO", TextUtils.isEmpty(user.healthCardId)?"00000000":user.healthCardId);
		params.put("INPATIENTID", TextUtils.isEmpty(user.patientCardId)?"00000000":user.patientCardId);
		params.put("INSPECIALKINDDESC", "01");
		params.put("MACHINELOCATION", "东院门诊3楼东院门诊3楼");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		
		// Kept in a field so that onDestroy can cancel the load.
		loader = new HttpResultListener(loaderCallback);
		new DepartmentListTask(loader, params, this);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The launching intent is reused, so its extras reach OrderInfoListActivity together with
		// orderType from the clicked view's tag; typeDialog must already be set by showTypeDialog.
		Intent intent = getIntent();
		intent.putExtra("orderType", view.getTag().toString());
		intent.putExtra("deptInfo", deptInfo);
		intent.setClass(this, OrderInfoListActivity.class);
		startActivity(intent);
		if(typeDialog.isVisible())
			typeDialog.dismiss();
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new OrderDeptItemClickListener(this);
	
	private ProgressDialog progressDialog;
	private Toast toast;
	
	private TextWatcher searchWatcher;
	
	private ResultCallback loaderCallback = new OrderDeptRequestCallback(this);
	
	private HttpResultListener loader;
	
	@Override
	protected void onDestroy() {
		// Cancels the pending load on destroy; this relies on onCreate having set loader.
		loader.cancel();
		super.onDestroy();
	}
}
