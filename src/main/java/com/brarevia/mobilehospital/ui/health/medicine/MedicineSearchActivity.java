/*
 * Searches medicines by name and lists the matches. Title-bar clicks go to
 * MedicineSearchClickListener. The static search method shows the spinner, reads the keyword from
 * the input and sends a MedicineInfoLoader request whose result reaches SearchCallback.
 * SearchCallback replaces results with the matches, and SearchItemClickListener opens the detail
 * screen for a tapped row. onCreate sends no request, so the list stays empty until a search runs.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.MedicineInfoLoader;
import com.brarevia.mobilehospital.ui.health.adapter.ComplicationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 药品搜索界面，搜索结果显示在列表中
 * 
 */
public class MedicineSearchActivity extends Activity implements AbsListView.OnScrollListener {

	/**
	 * 标题栏返回按钮和搜索按钮的点击事件绑定
	 */
	private View.OnClickListener clickListener = new MedicineSearchClickListener(this);

	/**
	 * 标题栏返回按钮
	 */
	private Button backButton;

	/**
	 * 标题
	 */
	private TextView titleView;

	/**
	 * 点击后开始搜索
	 */
	private Button searchButton;

	/**
	 * 输入框，用来输入搜索关键词
	 */
	TextView searchInput;

	/**
	 * The last searched text; onCreate sets it from the input's initial contents and search
	 * overwrites it before each request.
	 */
	String keyword;

	/**
	 * 搜索的结果列表
	 */
	private ListView resultList;

	/**
	 * 列表数据适配器
	 */
	ComplicationAdapter adapter;

	/**
	 * 列表数据集合
	 */
	ArrayList results = new ArrayList();

	/**
	 * Stays null until the first search creates it; SearchCallback closes it through this
	 * package-private field.
	 */
	ProgressDialog progressDialog;

	/**
	 * Replaced on every search; onDestroy checks for null because no request exists before the
	 * first search.
	 */
	HttpResultListener requestTask;

	/**
	 * 列表点击事件的实现，点击列表项时跳转到药品详情
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

	/**
	 * 该页面的主要数据回调方法
	 */
	ResultCallback resultCallback = new SearchCallback(this);

	/**
	 * 按输入框中的关键词发送药品搜索请求
	 */
	static void search(MedicineSearchActivity activity) {
		// The dialog is created on the first search and reused for later ones.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage(activity.getResources().getText(R.string.loading_text));
		activity.progressDialog.show();
		// Each search wraps the same resultCallback in a new HttpResultListener, and requestTask
		// points at the newest one.
		activity.requestTask = new HttpResultListener(activity.resultCallback);
		HashMap map = new HashMap();
		activity.keyword = activity.searchInput.getText().toString();
		// The keyword is sent as typed; nothing here checks for an empty value.
		map.put("MedicineName", activity.keyword);
		new MedicineInfoLoader(activity.requestTask, map, activity.getApplicationContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicine_search);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.medicine_search_title);
		searchInput = (TextView) findViewById(R.id.etSearchedName);
		keyword = searchInput.getText().toString();

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		searchButton = (Button) findViewById(R.id.btSearchMedicine);
		searchButton.setOnClickListener(clickListener);

		resultList = (ListView) findViewById(R.id.lvsearchedMedicineList);
		resultList.setOnItemClickListener(itemClickListener);
		adapter = new ComplicationAdapter(this);
		resultList.setAdapter(adapter);
		adapter.setItems(results);
		// INVISIBLE hides the title bar's settings area but keeps its space.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		if (requestTask != null) {
			requestTask.cancel();
		}
		super.onDestroy();
	}

	/**
	 * No scroll handling is needed here, since the search request carries no page number.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
