/*
 * Shows a list of departments fetched once in onCreate by a UserInfoQuery that carries the stored
 * user name and session id. A progress dialog is opened before the request, and
 * DepartmentResultCallback closes it and fills the adapter on success. Button clicks and row taps
 * go to separate listener objects that each hold a reference back to this activity.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.userrequest.UserInfoQuery;
import com.brarevia.mobilehospital.ui.queue.adapter.DepartmentListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DepartmentListActivity extends Activity
{

	private ListView departmentList;
	private Button backButton;
	private Button settingsButton;
	private TextView titleView;
	/**
	 * Package-private so DepartmentResultCallback can call setItems on it.
	 */
	DepartmentListAdapter adapter;

	private HttpResultListener request;
	/**
	 * Field initializers, including the two listener fields declared further down, run when the
	 * activity is constructed and before onCreate, so each one is ready when onCreate wires it up.
	 */
	private ResultCallback resultCallback = new DepartmentResultCallback(this);
	private ProgressDialog progressDialog;

	@Override
	protected void onDestroy()
	{
		// request is assigned only in onCreate, so this relies on onCreate having run.
		this.request.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queue_deplist);

		progressDialog = new ProgressDialog(this);

		this.departmentList = ((ListView) findViewById(R.id.lv_department));
		this.backButton = ((Button) findViewById(R.id.back));
		this.settingsButton = ((Button) findViewById(R.id.settings));
		this.titleView = ((TextView) findViewById(R.id.title));

		this.backButton.setOnClickListener(clickListener);
		this.settingsButton.setOnClickListener(clickListener);
		this.titleView.setText(R.string.query_dep_callno);

		// INVISIBLE rather than GONE hides the settings area but keeps its space in the layout.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

		// The listener has to exist before the query is built, because the query is handed
		// this.request.
		this.request = new HttpResultListener(this.resultCallback);
		this.adapter = new DepartmentListAdapter(this);
		this.departmentList.setAdapter(adapter);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		// The dialog stays up until the callback calls dismissProgress.
		progressDialog.show();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("USERNAME", UserSession.loadUserInfo(this).userName);
		params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
		UserInfoQuery queuequery = new UserInfoQuery(this.request, params,
				getApplicationContext());

		this.departmentList.setOnItemClickListener(itemClickListener);

	}

	public final void dismissProgress()
	{
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new DepartmentItemClickListener(this);

	View.OnClickListener clickListener = new DepartmentClickListener(this);

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
