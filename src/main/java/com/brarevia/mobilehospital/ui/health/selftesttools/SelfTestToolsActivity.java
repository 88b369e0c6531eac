/*
 * Menu screen for the self-test tools. It wires the BMI, blood type and calorie entries, together
 * with back and settings, to one SelfTestToolsClickListener. That listener passes the tapped
 * entry's view id to TestToolsExplainActivity, so these layout ids double as the test type.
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

public class SelfTestToolsActivity extends Activity {

	private TextView titleView;
	private Button backButton;
	private Button settingsButton;

	private View.OnClickListener clickListener = new SelfTestToolsClickListener(this);

	public static void start(Context context) {
		Intent intent = new Intent(context, SelfTestToolsActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_self_test_tools);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_text);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);

		// These three ids must match the cases in SelfTestToolsClickListener and
		// TestToolsExplainActivity. A new entry needs a case in each, otherwise its tap falls to a
		// default branch and does nothing.
		findViewById(R.id.bmi_test).setOnClickListener(clickListener);
		findViewById(R.id.blood_type_test).setOnClickListener(clickListener);
		findViewById(R.id.calorie_test).setOnClickListener(clickListener);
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
