/*
 * Shows the list of medicine categories, the first screen of the medicine library. onCreate wires
 * the title bar to CategoryClickListener and the list to CategoryItemClickListener, then shows a
 * spinner. It starts one HospitalNewsLoader request, handing it an HttpResultListener built around
 * MedicineCategoryCallback. The callback fills categories, refreshes categoryAdapter and calls
 * dismissProgress. It and the item listener read those fields directly, so they are
 * package-private.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.HospitalNewsLoader;
import com.brarevia.mobilehospital.ui.health.adapter.SymptomAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 药品库主界面，药品分类列表
 * 
 */
public class MedicineCategoryListActivity extends Activity {

	/**
	 * 标题栏绑定事件，点击搜索按钮跳到药品名称搜索界面
	 */
	private View.OnClickListener clickListener = new CategoryClickListener(this);

	/**
	 * 分类列表绑定事件，点击列表项跳到药品列表界面
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 标题栏搜索布局
	 */
	private FrameLayout searchLayout;
	/**
	 * 标题栏返回按钮
	 */
	private Button backButton;
	/**
	 * 标题栏搜索按钮
	 */
	private TextView searchButton;
	/**
	 * 分类列表
	 */
	private ListView listView;
	/**
	 * 分类列表的数据适配器
	 */
	SymptomAdapter categoryAdapter;
	/**
	 * 分类列表的数据集合
	 */
	ArrayList categories = new ArrayList();

	/**
	 * Created in onCreate before the request is sent, so it is non-null by the time
	 * MedicineCategoryCallback calls dismissProgress.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Kept so that onDestroy can cancel the request started in onCreate.
	 */
	private HttpResultListener requestTask;

	/**
	 * 跳转该activity
	 * 
	 * @param context
	 *            context
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, MedicineCategoryListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 关闭加载进度框
	 */
	public final void dismissProgress() {
		// Only a showing dialog is dismissed, so a call after it has closed does nothing.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 数据请求响应回调函数
	 */
	private ResultCallback resultCallback = new MedicineCategoryCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_category_list);
		titleView = (TextView) findViewById(R.id.tvTitleForSearch);
		titleView.setText(R.string.drug_Library_text);
		backButton = (Button) findViewById(R.id.btBackForSearch);
		backButton.setOnClickListener(clickListener);
		searchButton = (TextView) findViewById(R.id.btSearch);
		searchButton.setOnClickListener(clickListener);
		searchLayout = (FrameLayout) findViewById(R.id.searchlayout);

		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);

		categoryAdapter = new SymptomAdapter(this);
		listView.setAdapter(categoryAdapter);

		categoryAdapter.setItems(categories);

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		// The spinner stays up until one of MedicineCategoryCallback's methods closes it.
		progressDialog.show();
		requestTask = new HttpResultListener(resultCallback);
		// 发送数据请求
		new HospitalNewsLoader(requestTask, getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// requestTask is always assigned in onCreate, so it is used here without a null check.
		requestTask.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause and onResume report to MobclickAgent in matching pairs.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
