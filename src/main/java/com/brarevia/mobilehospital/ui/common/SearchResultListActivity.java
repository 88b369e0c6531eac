/*
 * Shows the result list of a department search. onCreate shows a spinner, builds request
 * parameters from the logged-in user's session and card numbers, and starts a DepartmentListTask.
 * The task's result reaches SearchResultCallback through an HttpResultListener. That callback and
 * SearchResultItemClickListener read and write this activity's package-private fields (the
 * adapter, selected department and type dialog) directly. Taps on the list are handled only when
 * item_type is 1. The activity's own onItemClick sends the chosen order type and the stored
 * department on to OrderInfoListActivity, so it depends on a department having been tapped first.
 */
package com.brarevia.mobilehospital.ui.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.network.task.DepartmentListTask;
import com.brarevia.mobilehospital.ui.order.OrderInfoListActivity;
import com.brarevia.mobilehospital.ui.order.adapter.DeptFieldAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SearchResultListActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
	/**
	 * Read from the "item_type" extra; -1 when the extra is absent, and only 1 turns on item taps.
	 */
	private int itemType;
	private String searchText;
	
	private ListView resultListView;
	DeptFieldAdapter resultAdapter;
	
	/**
	 * Created with this activity during field initialisation, before onCreate runs.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SearchResultItemClickListener(this);
	private ProgressDialog progressDialog;
	private ResultCallback requestCallback = new SearchResultCallback(this);
	private HttpResultListener requestTask;
	/**
	 * A single Toast is reused, so a new message replaces the one on screen instead of queueing
	 * behind it.
	 */
	private Toast toast;
	
	DeptInfo selectedDept; //当前选择的科室
	DialogFragment typeDialog;  //选择挂号方式对话框
	
	/**
	 * 隐藏进度框
	 */
	public final void dismissProgress() {
		// The null check covers a call that arrives before onCreate has created the dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 弹出toast
	 * @param message 消息的字符串资源ID
	 */
	final void showToast(int message) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result_list);
		itemType = getIntent().getIntExtra("item_type", -1);
		searchText = getIntent().getStringExtra("search_text");
		resultListView = (ListView)findViewById(R.id.result_lv);
		progressDialog = new ProgressDialog(this);
		
		// Any other item type leaves the list without a click listener, so tapping a result does
		// nothing.
		switch (itemType) {
		case 1:
			resultListView.setOnItemClickListener(itemClickListener);
			break;
		default:
			break;
		}
		
		resultAdapter = new DeptFieldAdapter(this);
		resultListView.setAdapter(resultAdapter);
		
		HashMap<String, String> params = new HashMap<String, String>();
		UserInfo user = UserSession.loadUserInfo(this);
		params.put("SESSIONID", user.sessionId);
		params.put("USERNAME", user.userName);
		params.put("CARDNOTYPE", "C0514A");
		String incardno = user.healthCardId;
		// Each card number falls back to the fixed value "00000000" when the user's value is null
		// or empty.
		params.put("INCARDNO", TextUtils.isEmpty(incardno) ? "00000000" : incardno);
		String inpatientid = user.patientCardId;
		params.put("INPATIENTID", TextUtils.isEmpty(inpatientid) ? "00000000" : inpatientid);
		params.put("INSPECIALKINDDESC", "01");
		params.put("MACHINELOCATION", "东院门诊3楼东院门诊3楼");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		// The listener is kept in a field so onDestroy can cancel it; the task itself is not kept.
		requestTask = new HttpResultListener(requestCallback);
		new DepartmentListTask(requestTask, params, this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling on destroy stops the callback from touching this activity after it is gone.
		requestTask.cancel();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The incoming intent is reused, so its extras, such as search_text and item_type, go on
		// to OrderInfoListActivity together with the two new ones.
		Intent intent = getIntent();
		// The order type is taken as the string form of the tapped view's tag.
		String orderType = view.getTag().toString();
		intent.putExtra("orderType", orderType);
		intent.putExtra("deptInfo", selectedDept);
		intent.setClass(this , OrderInfoListActivity.class);
		startActivity(intent);
		
		// 如果挂号方式选择对话框可见，则隐藏对话框
		if (typeDialog.isVisible()) {
			typeDialog.dismiss();
		}
	}
	
	@Override  
	protected void onPause() {  
	    super.onPause();  
	    //在页面退出时调用
	    MobclickAgent.onPause(this);
	}  
	@Override  
	protected void onResume() {  
	    super.onResume();  
	    //在页面恢复时调用
	    MobclickAgent.onResume(this);
	}
}
