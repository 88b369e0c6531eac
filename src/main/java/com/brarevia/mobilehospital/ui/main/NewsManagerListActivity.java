/*
 * Screen that lists categories. onCreate wires the title bar and an empty DiseaseCategoryAdapter
 * to the list, shows a progress dialog, then starts ServiceInfoLoader2, whose result goes through
 * HttpResultListener to NewsListCallback. dismissLoadingDialog is the only place this class closes
 * that dialog.
 */
package com.brarevia.mobilehospital.ui.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.request.ServiceInfoLoader2;
import com.brarevia.mobilehospital.ui.main.adapter.DiseaseCategoryAdapter;

/**
 * 分类列表: 加载分类(GetDiseaseCategoryList.do)并逐行显示名称。
 */
public class NewsManagerListActivity extends Activity {

	DiseaseCategoryAdapter newsAdapter;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_manager_list);
		((TextView) findViewById(R.id.title)).setText(R.string.news_manager_title);
		findViewById(R.id.back).setOnClickListener(new NewsListClickListener(this));
		// INVISIBLE rather than GONE, so the settings area still takes up its space in the layout.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

		newsAdapter = new DiseaseCategoryAdapter(this);
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(newsAdapter);
		listView.setOnItemClickListener(new NewsListItemClickListener(this));

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.loading_text));
		loadingDialog.show();
		new ServiceInfoLoader2(new HttpResultListener(new NewsListCallback(this)), this);
	}

	/**
	 * Package-visible so other classes in this package can close the dialog; the null and
	 * isShowing checks make repeated calls harmless.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		dismissLoadingDialog();
		super.onDestroy();
	}
}
