/*
 * Discharge inventory search screen. The user enters an inpatient number and an ID card number,
 * InventoryClickListener validates them and sends the query through requestHelper, and
 * InventoryCallback fills the InventoryListAdapter with the returned list. Those helper classes
 * read and write this activity's package-visible fields directly, including the loading dialog
 * that the listener creates on the first search.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.FavoriteList;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.ui.leavehospital.adapter.InventoryListAdapter;
import com.umeng.analytics.MobclickAgent;

public class InventoryActivity extends Activity{

	private ListView listView;
	EditText inpatientNoInput;
	EditText idCardInput;
	
	InventoryListAdapter adapter;

	ProgressDialog loadingDialog;
	/**
	 * Wraps InventoryCallback, which receives the query result; onDestroy cancels it.
	 */
	HttpResultListener requestHelper = new HttpResultListener(new InventoryCallback(this));
	FavoriteList inventory;

	private View.OnClickListener clickListener = new InventoryClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new InventoryItemClickListener(this);
	/**
	 * One watcher instance serves both input fields.
	 */
	private TextWatcher textWatcher = new LeadingSpaceTrimmer(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory);
		((TextView)findViewById(R.id.title)).setText("出院清单");
		findViewById(R.id.back).setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		inpatientNoInput = (EditText)findViewById(R.id.tv_patient_num);
		idCardInput = (EditText) findViewById(R.id.tv_idcard_num);
		
		inpatientNoInput.addTextChangedListener(textWatcher);
		idCardInput.addTextChangedListener(textWatcher);
		
		findViewById(R.id.search).setOnClickListener(clickListener);
		
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new InventoryListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestHelper.cancel();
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
	
	/**
	 * Call this only after a search has created loadingDialog, because the field is not
	 * null-checked here.
	 */
	public final void dismissLoading() {
		if(loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
