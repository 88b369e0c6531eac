/*
 * Loads queue data for the stored health card and today's date. onCreate wires the buttons and the
 * pull-to-refresh list, then loadQueue sends a PatientInfoQuery whose reply reaches QueueCallback
 * through the HttpResultListener. The activity handles back, settings, department lookup and help
 * clicks itself, while QueueRefreshListener gets pull gestures. queueListView and queueAdapter are
 * package-private, so other classes in this package can reach them.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.userrequest.PatientInfoQuery;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;
import com.brarevia.mobilehospital.ui.queue.adapter.QueueListAdapter;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class QueueActivity extends Activity implements View.OnClickListener
{
	private Button backButton;
	private Button settingsButton;
	private TextView titleView;
	private TextView helpTextView;
	private Button queryDepButton;
	PullToRefreshListView queueListView;
	QueueListAdapter queueAdapter;

	private HttpResultListener request;
	/**
	 * Built when the activity is constructed, before onCreate passes it to the HttpResultListener.
	 */
	private ResultCallback callback = new QueueCallback(this);
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queue);

		progressDialog = new ProgressDialog(this);

		this.backButton = ((Button) findViewById(R.id.back));
		this.settingsButton = ((Button) findViewById(R.id.settings));
		this.titleView = ((TextView) findViewById(R.id.title));

		this.backButton.setOnClickListener(this);
		this.settingsButton.setOnClickListener(this);
		this.titleView.setText(R.string.queue_call);

		this.helpTextView = (TextView) findViewById(R.id.queue_use_help_text);
		this.helpTextView.setOnClickListener(this);

		this.refreshButton = (ImageButton)findViewById(R.id.ib_refresh);
		this.refreshButton.setOnClickListener(this);
		
		this.queueListView = (PullToRefreshListView) findViewById(R.id.lv_queue);

		this.queryDepButton = (Button) findViewById(R.id.bt_query_dep_callno);
		this.queryDepButton.setOnClickListener(this);

		this.queueListView.setOnRefreshListener(new QueueRefreshListener(this));

		this.queueAdapter = new QueueListAdapter(this);
		queueListView.setAdapter(queueAdapter);

		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

		// Created before loadQueue runs, since loadQueue builds its query around this.request.
		this.request = new HttpResultListener(this.callback);

		loadQueue();
	}

	@Override
	protected void onDestroy()
	{
		// request is set only in onCreate, so this relies on onCreate having completed.
		this.request.cancel();
		super.onDestroy();
	}

	/**
	 * Each call reuses the one ProgressDialog and HttpResultListener, and the dialog stays up
	 * until dismissProgress is called.
	 */
	final void loadQueue()
	{
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("USERNAME", UserSession.loadUserInfo(this).userName);
		params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
		// The user name, session id and health card id are read from UserSession on each call, so
		// every query uses the login stored at that moment.
		params.put("INCARDNO", UserSession.loadUserInfo(this).healthCardId);

		Calendar c = Calendar.getInstance();
		Date dateStr = c.getTime();
		// The date is sent as a four-digit year, two-digit month and two-digit day joined by
		// hyphens, taken in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		params.put("CURRENTTIME", sdf.format(dateStr));

		PatientInfoQuery queuequery = new PatientInfoQuery(this.request, params,
				getApplicationContext());
	}

	public final void dismissProgress()
	{
		// Checking isShowing first makes a second dismiss, or one with no dialog showing, a no-op.
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v)
	{
		Intent i;
		switch (v.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.settings:
				// Logged-in users go to the user center and everyone else goes to the login
				// screen.
				if (UserSession.isLoggedIn(QueueActivity.this))
				{
					UserCenterActivity.start(QueueActivity.this);
				}
				else
				{
					UserLoginActivity.start(QueueActivity.this);
				}
				break;
			case R.id.bt_query_dep_callno:
				i = new Intent(this, DepartmentListActivity.class);
				startActivity(i);
				break;
			case R.id.queue_use_help_text:
				UseHelpTipActivity.start(this, 2);
				break;
		}
	}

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

	/**
	 * Assigned in onCreate, where it gets this activity as its click listener; declaring it last
	 * has no effect on that.
	 */
	private ImageButton refreshButton;
	
}
