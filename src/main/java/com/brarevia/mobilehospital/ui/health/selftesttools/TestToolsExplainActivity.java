/*
 * Explains one self-test before it is taken and then launches its input screen. The test is
 * identified by a menu view id carried in the intent. onCreate uses that id to pick the title and
 * the explanation text. startSelectedTest, triggered by the start button through
 * TestToolsExplainClickListener, uses the same id to choose among the BMI, blood type and BMR
 * input activities.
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

public class TestToolsExplainActivity extends Activity {
	private static String testTypeKey = "testTypeLayouId";
	/**
	 * Holds R.id.bmi_test, R.id.blood_type_test or R.id.calorie_test. It is 0 when the extra is
	 * missing, which matches none of the cases.
	 */
	private int testType;

	private TextView titleView;
	private Button backButton;
	private Button settingsButton;

	private View.OnClickListener clickListener = new TestToolsExplainClickListener(this);

	public static void start(Context context, int testTypeLayoutId) {
		Intent intent = new Intent(context, TestToolsExplainActivity.class);
		intent.putExtra(testTypeKey, testTypeLayoutId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_test_tools_explain);
		testType = getIntent().getIntExtra(testTypeKey, 0);
		titleView = (TextView) findViewById(R.id.title);
		// A generic title is set first and replaced in the switch below when the type is
		// recognized.
		titleView.setText(R.string.health_knowledge);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		findViewById(R.id.start_test).setOnClickListener(clickListener);

		TextView testExplainText = (TextView) findViewById(R.id.test_explain_text);
		switch (testType) {
		case R.id.bmi_test:
			titleView.setText(R.string.health_tool_bmi);
			testExplainText.setText(R.string.health_tool_bmi_explain);
			break;
		case R.id.blood_type_test:
			titleView.setText(R.string.health_tool_bloodtype);
			testExplainText.setText(R.string.health_tool_bloodtype_explain);
			break;
		case R.id.calorie_test:
			titleView.setText(R.string.health_tool_bmr);
			testExplainText.setText(R.string.health_tool_bmr_explain);
			break;
		// An unrecognized type keeps the generic title and whatever explanation text the layout
		// itself defines.
		default:
			break;
		}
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

	/**
	 * Reads the testType stored in onCreate, so it must run after onCreate. An unrecognized type
	 * starts no activity.
	 */
	protected final void startSelectedTest() {
		switch (testType) {
		case R.id.bmi_test:
			BMITestInputActivity.start(this);
			break;
		case R.id.blood_type_test:
			BloodTypeTestInputActivity.start(this);
			break;
		case R.id.calorie_test:
			BMRTestInputActivity.start(this);
			break;
		default:
			break;
		}
	}
}
