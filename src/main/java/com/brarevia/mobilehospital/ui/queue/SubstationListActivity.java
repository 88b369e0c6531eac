/*
 * Lists the substations of one nurse station, identified by the launching intent's NURSERSTATIONID
 * extra. onCreate attaches the adapter and listeners, opens a progress dialog and sends a
 * NurseStationQuery with the user's name and session id, with SubstationCallback receiving the
 * reply. dismissProgress is public for closing that dialog.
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
import com.brarevia.mobilehospital.component.userrequest.NurseStationQuery;
import com.brarevia.mobilehospital.ui.queue.adapter.SubstationListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SubstationListActivity extends Activity
{

	private ListView substationList;
	private Button backButton;
	private Button settingsButton;
	private TextView titleView;
	/**
	 * Package-private, so other classes in this package can reach it.
	 */
	SubstationListAdapter adapter;

	private HttpResultListener request;
	/**
	 * This field and the two listener fields near the end are built at construction, before
	 * onCreate, so all three are set when onCreate passes them on.
	 */
	private ResultCallback resultCallback = new SubstationCallback(this);
	private ProgressDialog progressDialog;

	@Override
	protected void onDestroy()
	{
		this.request.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Uses the same layout, list id and title string as DepartmentListActivity.
		setContentView(R.layout.activity_queue_deplist);

		progressDialog = new ProgressDialog(this);

		this.substationList = ((ListView) findViewById(R.id.lv_department));
		this.backButton = ((Button) findViewById(R.id.back));
		this.settingsButton = ((Button) findViewById(R.id.settings));
		this.titleView = ((TextView) findViewById(R.id.title));

		this.backButton.setOnClickListener(clickListener);
		this.settingsButton.setOnClickListener(clickListener);
		this.titleView.setText(R.string.query_dep_callno);

		this.adapter = new SubstationListAdapter(this);

		this.substationList.setAdapter(adapter);
		this.substationList.setOnItemClickListener(itemClickListener);
		// Must come before the query below, which is built around this.request.
		this.request = new HttpResultListener(this.resultCallback);

		// INVISIBLE hides the settings area but keeps its space.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("USERNAME", UserSession.loadUserInfo(this).userName);
		params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);

		// If the intent lacks this extra, a null value goes into the parameters.
		params.put("NURSERSTATIONID", getIntent().getStringExtra(
				"NURSERSTATIONID"));

		NurseStationQuery queuequery = new NurseStationQuery(this.request,
				params, getApplicationContext());
	}

	public final void dismissProgress()
	{
		// Checking isShowing first makes a repeated call a no-op.
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new SubstationItemClickListener(this);

	View.OnClickListener clickListener = new SubstationClickListener(this);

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
