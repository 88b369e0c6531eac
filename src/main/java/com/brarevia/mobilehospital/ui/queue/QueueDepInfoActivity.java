/*
 * Shows calling information for one nurse station item, whose id comes from the launching intent's
 * NURSERSTATIONITEMID extra. loadQueue sends a NurseStationItemQuery with the user's name and
 * session id, and DepInfoCallback gets the reply, while pull-to-refresh goes to
 * DepInfoRefreshListener. Two buttons toggle between general and expert and reload on each change,
 * and the call order button opens PushDialogFragment.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.userrequest.NurseStationItemQuery;
import com.brarevia.mobilehospital.ui.queue.adapter.CallInfoAdapter;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

public class QueueDepInfoActivity extends FragmentActivity implements
		View.OnClickListener
{

	private Button backButton;
	private Button settingsButton;
	private TextView titleView;
	private Button generalButton;
	private Button expertButton;

	/**
	 * Package-private like queueListView, so other classes in this package can use both.
	 */
	CallInfoAdapter queueAdapter;

	PullToRefreshListView queueListView;

	private Button callOrderButton;

	private HttpResultListener request;
	/**
	 * Built at construction, before onCreate hands it to the HttpResultListener.
	 */
	private ResultCallback callback = new DepInfoCallback(this);
	private ProgressDialog progressDialog;

	public static int TYPE_GENERAL = 0;
	public static int TYPE_EXPERT = 1;

	/**
	 * type false: 普通 true：专家
	 */
	private void selectType(boolean type)
	{
		// Acts only when the pressed button is not already selected. With general selected,
		// selectType(true) finds isSelected() == true, so it selects expert and reloads; pressing
		// expert again finds false != true and does nothing; selectType(false) then finds false ==
		// false and switches back.
		if (generalButton.isSelected() == type)
		{
			expertButton.setSelected(type);
			generalButton.setSelected(!type);
			loadQueue();
		}
	}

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
		setContentView(R.layout.activity_queue_depinfo);

		progressDialog = new ProgressDialog(this);

		this.backButton = ((Button) findViewById(R.id.back));
		this.titleView = ((TextView) findViewById(R.id.title));
		this.settingsButton = ((Button) findViewById(R.id.settings));
		this.backButton.setOnClickListener(this);
		this.settingsButton.setOnClickListener(this);
		this.titleView.setText(R.string.callno_info);

		this.generalButton = ((Button) findViewById(R.id.bt_general));
		this.expertButton = ((Button) findViewById(R.id.bt_expert));

		this.generalButton.setOnClickListener(this);
		this.expertButton.setOnClickListener(this);
		
		this.queueListView = (PullToRefreshListView) findViewById(R.id.lv_queue);
		this.callOrderButton = ((Button) findViewById(R.id.bt_call_order));
		this.callOrderButton.setOnClickListener(this);

		// Created before loadQueue, which needs this.request, just as progressDialog is created
		// earlier.
		this.request = new HttpResultListener(this.callback);
		
		this.queueListView.setOnRefreshListener(new DepInfoRefreshListener(this));
		
		this.queueAdapter = new CallInfoAdapter(this);

		// General is selected before the first load so that selectType starts from a known state.
		this.generalButton.setSelected(true);

		loadQueue();
		
		queueListView.setAdapter(queueAdapter);
	}

	final void loadQueue()
	{
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("USERNAME", UserSession.loadUserInfo(this).userName);
		params.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);

		// If the intent lacks this extra, a null value goes into the parameters.
		params.put("NURSERSTATIONITEMID", getIntent().getStringExtra(
				"NURSERSTATIONITEMID"));

		NurseStationItemQuery queuequery = new NurseStationItemQuery(
				this.request, params, getApplicationContext());
	}

	public final void dismissProgress()
	{
		// Checking isShowing first makes a repeated call a no-op.
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.settings:
				if (UserSession.isLoggedIn(QueueDepInfoActivity.this))
				{
					UserCenterActivity.start(QueueDepInfoActivity.this);
				}
				else
				{
					UserLoginActivity.start(QueueDepInfoActivity.this);
				}
				break;
			case R.id.bt_general:
				selectType(false);
				break;
			case R.id.bt_expert:
				selectType(true);
				break;
			case R.id.bt_call_order:
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Any dialog already shown under the tag "dialog" is removed in the same
                // transaction, so only one is present at a time.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Putting the transaction on the back stack lets a Back press undo it.
                ft.addToBackStack(null);
                PushDialogFragment newFragment = PushDialogFragment.newInstance();
                // show adds the fragment under the tag and commits the transaction.
                newFragment.show(ft, "dialog");
				break;

		}
	}
}
