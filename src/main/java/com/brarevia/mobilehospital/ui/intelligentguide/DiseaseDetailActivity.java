/*
 * Shows the details for one disease in an expandable list under a fixed title. onCreate binds back
 * and settings to one shared click listener, attaches an empty GuideExpandableAdapter and shows a
 * spinner. It then sends the activity_type extra as DiseaseID, and the reply reaches
 * DiseaseDetailRequestCallback through an HttpResultListener. That callback holds this activity
 * and can end loading through hideProgress.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DiseaseInfoCallback;
import com.brarevia.mobilehospital.ui.intelligentguide.adapter.GuideExpandableAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DiseaseDetailActivity extends Activity {
	private TextView titleView;
	private Button backButton, settingsButton;
	private HttpResultListener request;
    private ProgressDialog progressDialog;

	/**
	 * Listener and callback objects get this activity at construction, before onCreate registers
	 * them.
	 */
	private View.OnClickListener clickListener = new DiseaseDetailClickListener(this);

	private ResultCallback callback = new DiseaseDetailRequestCallback(this);

	ExpandableListView diseaseExpandableList;
	GuideExpandableAdapter adapter;

	/**
	 * Starts the screen with no extras, so the activity_type lookup in onCreate finds nothing and
	 * DiseaseID is sent as the text "null".
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, DiseaseDetailActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_detail);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.symptoms_details_text);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);

		adapter = new GuideExpandableAdapter(this);
		diseaseExpandableList = (ExpandableListView) findViewById(R.id.lv_disease_detail);
		diseaseExpandableList.setAdapter(adapter);

		// The dialog is created only here, so hideProgress may run only after onCreate has reached
		// this point.
		progressDialog = new ProgressDialog(DiseaseDetailActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();

		String activityType = getIntent().getStringExtra("activity_type");
		HashMap<String, String> param = new HashMap<String, String>();
		// String.valueOf turns a missing extra into the text "null" instead of putting a null
		// value in the map.
		param.put("DiseaseID", String.valueOf(activityType));
		request = new HttpResultListener(callback);
		// The constructed object is not stored; only request, which wraps callback, links the
		// reply back to this screen.
		new DiseaseInfoCallback(request, param, DiseaseDetailActivity.this);
	}

	/**
	 * Checking isShowing means a second call does nothing.
	 */
	public final void hideProgress() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so Umeng analytics records the start and end of each visit to this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
