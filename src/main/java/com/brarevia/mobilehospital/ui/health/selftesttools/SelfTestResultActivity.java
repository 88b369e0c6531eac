/*
 * Displays one precomputed result text passed in through its starting intent. The BMI, BMR and
 * blood type screens each call start with their final text. Back and settings clicks go through
 * SelfTestResultClickListener.
 */
package com.brarevia.mobilehospital.ui.health.selftesttools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class SelfTestResultActivity extends Activity {

	/**
	 * The extra key is used by both start and onCreate; they must share this one field for the
	 * text to arrive.
	 */
	private static String resultKey = "test_result";
	private TextView titleView;
	private Button backButton;
	private Button settingsButton;

	private TextView resultText;

	private View.OnClickListener clickListener = new SelfTestResultClickListener(this);

	public static void start(Context context, String result) {
		Intent intent = new Intent(context, SelfTestResultActivity.class);
		intent.putExtra(resultKey, result);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_selft_test_result);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_result);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);

		resultText = (TextView) findViewById(R.id.test_result);
		// start stores a String, which is a CharSequence, so getCharSequenceExtra returns it. If
		// the extra is absent, null comes back and the TextView shows empty text.
		resultText.setText(getIntent().getCharSequenceExtra(resultKey));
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

}
