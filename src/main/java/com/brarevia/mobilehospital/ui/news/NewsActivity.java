/*
 * Lists the saved user's stopped-clinic records. onCreate sets the title, shows a spinner dialog,
 * attaches an empty NewsListAdapter and starts a MessageListLoader with the user's name. Results
 * come back through NewsCallback, which hides the dialog and fills the adapter. The back button
 * finishes the activity, and onResume and onPause report to the analytics agent.
 */
package com.brarevia.mobilehospital.ui.news;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.MessageListLoader;
import com.brarevia.mobilehospital.ui.news.list.NewsListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class NewsActivity extends ListActivity implements View.OnClickListener {
	private Button backButton;
	private TextView titleView;
	private HttpResultListener controller;
	/**
	 * Created with the field so that it already exists when onCreate wraps it in the
	 * HttpResultListener.
	 */
	private ResultCallback callback = new NewsCallback(this);
	/**
	 * Package-visible so that NewsCallback can set items on it.
	 */
	NewsListAdapter adapter;
	private ProgressDialog progressDialog;
	/**
	 * Called from NewsCallback, and relies on onCreate having already created the dialog.
	 */
	public final void hideProgressDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_news);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("停诊记录");
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		// The null check reuses an existing dialog instead of creating a second one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_text));
		progressDialog.show();
		// The adapter is attached before the loader starts because the callback writes into it.
		adapter = new NewsListAdapter(this);
		this.setListAdapter(adapter);
		controller = new HttpResultListener(callback);
		HashMap<String, String> req = new HashMap<String, String>();
		UserInfo sesion = UserSession.loadUserInfo(this);
		// The request is keyed by the saved user's name under "userName".
		req.put("userName", sesion.userName);
		// The loader is not kept, so its results reach this activity only through the controller
		// and callback passed here.
		new MessageListLoader(controller, req, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		}
	}

	/**
	 * 友盟
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 友盟
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
