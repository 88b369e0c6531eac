/*
 * Lists the medicines in one category, 25 per page, and requests the next page as the user scrolls
 * near the end. onCreate reads the category id and title from the intent, requests page 1 through
 * loadPage and only then registers itself as the scroll listener. InfoListCallback appends each
 * page to items, refreshes infoAdapter, clears loading and sets hasMore. onScroll checks those
 * flags, so only one request is open at a time.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.MedicineCategoryLoader;
import com.brarevia.mobilehospital.ui.health.adapter.ComplicationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 某个药品分类下的药品列表界面，滚动到列表底部时分页加载
 * 
 */
public class MedicineInfoListActivity extends Activity implements AbsListView.OnScrollListener {

	/**
	 * 标题栏绑定事件，实现返回按钮事件
	 */
	private View.OnClickListener clickListener = new InfoListClickListener(this);

	/**
	 * 药品列表绑定事件，点击列表项进入药品详情页面
	 */
	private AdapterView.OnItemClickListener itemClickListener = new InfoListItemClickListener(this);

	/**
	 * 标题栏返回按钮
	 */
	private Button backButton;

	/**
	 * 标题栏标题
	 */
	private TextView titleView;
	/**
	 * 药品列表
	 */
	private ListView listView;

	/**
	 * 药品列表的数据适配器
	 */
	ComplicationAdapter infoAdapter;
	/**
	 * 药品列表的数据集合
	 */
	ArrayList items = new ArrayList();

	/**
	 * Read from the MedicineCatagoryID extra and sent with every page request.
	 */
	private String categoryId;

	/**
	 * 当前已请求的页码
	 */
	int pageNumber = 1;

	/**
	 * 是否还有下一页
	 */
	boolean hasMore = true;

	/**
	 * 是否正在加载
	 */
	boolean loading = false;

	private ProgressDialog progressDialog;

	private HttpResultListener requestTask;

	/**
	 * Starts the request for page i. Callers must check loading first, because a call while a
	 * request is open throws IllegalStateException. The flag set here is cleared by every
	 * InfoListCallback method.
	 */
	private void loadPage(int i) {
		if (loading) {
			throw new IllegalStateException("It's already loading, can't do another loading action");
		}
		loading = true;
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		progressDialog.show();
		// Each page gets a new HttpResultListener, so requestTask always refers to the most recent
		// page request.
		requestTask = new HttpResultListener(resultCallback);
		HashMap map = new HashMap();
		map.put("MedicineCategoryID", categoryId);
		map.put("PageSize", "25");
		// PageNum is one-based: onCreate starts at 1 and onScroll adds one per request.
		map.put("PageNum", String.valueOf(i));
		// 发送数据请求
		new MedicineCategoryLoader(requestTask, map, getApplicationContext());

	}

	/**
	 * 跳转该activity
	 * 
	 * @param context
	 *            context
	 */
	public static void start(Context context, String title, String medicineCatagoryId) {
		Intent intent = new Intent(context, MedicineInfoListActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("MedicineCatagoryID", medicineCatagoryId);
		context.startActivity(intent);

	}

	/**
	 * 关闭加载进度框
	 */
	public final void dismissProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 数据提取响应回调函数
	 */
	private ResultCallback resultCallback = new InfoListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_disease_category_list);

		// This key spelling must match the one written by start.
		categoryId = getIntent().getStringExtra("MedicineCatagoryID");
		if (TextUtils.isEmpty(categoryId)) {
			throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
		}

		titleView = (TextView) findViewById(R.id.tvTitleForSearch);
		titleView.setText(getIntent().getStringExtra("title"));

		backButton = (Button) findViewById(R.id.btBackForSearch);
		backButton.setOnClickListener(clickListener);

		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);

		infoAdapter = new ComplicationAdapter(this);
		listView.setAdapter(infoAdapter);

		infoAdapter.setItems(items);
		findViewById(R.id.searchlayout).setVisibility(View.INVISIBLE);
		pageNumber = 1;
		// Page 1 is requested before the scroll listener is attached, so loading is already true
		// when onScroll can first fire.
		loadPage(pageNumber);
		listView.setOnScrollListener(this);
	}

	@Override
	protected void onDestroy() {
		// requestTask stays null until loadPage has run.
		if (requestTask != null) {
			requestTask.cancel();
		}
		super.onDestroy();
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads when five or fewer rows remain below the visible ones. With 25 rows, the first
		// visible at 16 and 5 visible, 25 - 21 = 4, so page 2 is requested, provided hasMore is
		// set and no request is open.
		boolean shouldLoadMore = totalItemCount - (firstVisibleItem + visibleItemCount) <= 5;
		if (shouldLoadMore && hasMore && !loading) {
			// The field is advanced before the request, so pageNumber names the last page asked
			// for; InfoListCallback compares it with waitTime to set hasMore.
			int pageNumber = ++this.pageNumber;
			loadPage(pageNumber);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
