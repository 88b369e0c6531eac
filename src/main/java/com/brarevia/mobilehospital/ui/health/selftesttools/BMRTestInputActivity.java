/*
 * Collects height, weight, age and sex, validates them and shows an estimated daily energy figure
 * on the result screen. BMRTestClickListener calls calculateBmr for the start button. calculateBmr
 * either opens SelfTestResultActivity with the formatted figure or shows an alert naming the first
 * missing or out-of-range input.
 */
package com.brarevia.mobilehospital.ui.health.selftesttools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class BMRTestInputActivity extends Activity {

	private TextView titleView;
	private Button backButton;
	private Button settingsButton;

	private EditText statureInput;
	private EditText weightInput;
	private EditText ageInput;
	/**
	 * Only this radio button is read: when it is unchecked, the second formula in calculateBmr is
	 * used.
	 */
	private RadioButton menRadio;

	private View.OnClickListener clickListener = new BMRTestClickListener(this);

	public static void start(Context context) {
		Intent intent = new Intent(context, BMRTestInputActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bmr_test_input);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_bmr);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);

		statureInput = (EditText) findViewById(R.id.stature_value);
		weightInput = (EditText) findViewById(R.id.body_weight_value);
		ageInput = (EditText) findViewById(R.id.age_value);
		menRadio = (RadioButton) findViewById(R.id.men);
		findViewById(R.id.start_test_calorie).setOnClickListener(clickListener);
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
	 * Empty fields are reported in the order height, weight, age, one message per tap. Parsing and
	 * range checks run only once all three are filled. Each failure reuses the same dismiss-only
	 * alert builder.
	 */
	protected final void calculateBmr() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton(getResources().getString(android.R.string.ok), null);
		builder.setTitle(R.string.health_tool_tip_title);
		String stature = statureInput.getText().toString();
		String weight = weightInput.getText().toString();
		String age = ageInput.getText().toString();
		if (TextUtils.isEmpty(stature)) {
			builder.setMessage(R.string.health_tool_tip_no_statue);
			builder.create().show();
		} else if (TextUtils.isEmpty(weight)) {
			builder.setMessage(R.string.health_tool_tip_no_weight);
			builder.create().show();
		} else if (TextUtils.isEmpty(age)) {
			builder.setMessage(R.string.health_tool_tip_no_age);
			builder.create().show();
		} else {
			long statureCm = Long.parseLong(stature);
			double weightKg = Double.parseDouble(weight);
			long ageYear = Long.parseLong(age);
			// Limits are height 80 to 250 cm, weight 20 to 150 kg and age 2 to 120 years, all
			// inclusive.
			if (80 <= statureCm && statureCm <= 250 && !(weightKg < 20) && !(weightKg > 150) && ageYear <= 120 && ageYear >= 2) {
				double bmr;
				if (menRadio.isChecked()) {
					// Worked example: 70 kg, 175 cm and age 30 give 66 + 959 + 875 − 204 = 1696.
					bmr = 66 + 13.7 * weightKg + 5 * statureCm - 6.8 * ageYear;
				} else {
					// Worked example: 60 kg, 165 cm and age 30 give 655 + 576 + 297 − 141 = 1387.
					bmr = 655 + 9.6 * weightKg + 1.8 * statureCm - 4.7 * ageYear;
				}

				// The result string resource is used as a format pattern with bmr as its only
				// argument, formatted in the default locale.
				SelfTestResultActivity.start(this, String.format(getResources().getString(R.string.health_tool_result_bmr), bmr));
			} else {
				builder.setMessage(R.string.health_tool_tip_input_wrong);
				builder.create().show();
			}
		}
	}

}
