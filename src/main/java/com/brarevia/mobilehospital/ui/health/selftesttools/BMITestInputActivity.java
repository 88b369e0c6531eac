/*
 * Collects height and body weight, validates them and turns them into a BMI category shown on the
 * result screen. onCreate gives every button one BMITestClickListener, which calls calculateBmi
 * for the start button. calculateBmi either opens SelfTestResultActivity with the category text or
 * shows an alert about a missing or out-of-range value.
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
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class BMITestInputActivity extends Activity {
	private TextView titleView;
	private Button backButton;
	private Button settingsButton;

	private EditText statureInput;
	private EditText weightInput;

	/**
	 * Created during field initialization, before onCreate runs; the listener only keeps the
	 * activity reference, so it needs no views yet.
	 */
	private View.OnClickListener clickListener = new BMITestClickListener(this);

	public static void start(Context context) {
		Intent intent = new Intent(context, BMITestInputActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bmi_test_input);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_bmi);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);

		statureInput = (EditText) findViewById(R.id.stature_value);
		weightInput = (EditText) findViewById(R.id.body_weight_value);
		findViewById(R.id.start_test_bmi).setOnClickListener(clickListener);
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
	 * Height is checked for emptiness before weight, so only one message shows at a time. Parsing
	 * and range checks run only when both fields are filled. Each alert reuses the same builder,
	 * whose OK button only dismisses it.
	 */
	protected final void calculateBmi() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton(getResources().getString(android.R.string.ok), null);
		builder.setTitle(R.string.health_tool_tip_title);
		String stature = statureInput.getText().toString();
		String weight = weightInput.getText().toString();
		if (TextUtils.isEmpty(stature)) {
			builder.setMessage(R.string.health_tool_tip_no_statue);
			builder.create().show();
		} else if (TextUtils.isEmpty(weight)) {
			builder.setMessage(R.string.health_tool_tip_no_weight);
			builder.create().show();
		} else {
			long statureCm = Long.parseLong(stature);
			double weightKg = Double.parseDouble(weight);
			// Accepts height from 80 to 250 cm and weight from 20 to 150 kg, both ends inclusive.
			if (80 <= statureCm && statureCm <= 250 && !(weightKg < 20) && !(weightKg > 150)) {
				// Height is in centimetres, so 10000 converts cm² to m². Because weightKg is a
				// double, the division is floating point: 70 kg and 175 cm give 700000 / 30625 ≈
				// 22.86, which lands in the second band.
				double bmi = weightKg * 10000 / (statureCm * statureCm);
				int result;
				// The first matching upper bound wins, and each band includes its lower edge, so a
				// BMI of exactly 25 falls in the third band rather than the second.
				if (bmi < 18.5) {
					result = R.string.health_tool_result_thin;
				} else if (bmi < 25) {
					result = R.string.health_tool_result_perfect;
				} else if (bmi < 30) {
					result = R.string.health_tool_result_overwight;
				} else if (bmi < 35) {
					result = R.string.health_tool_result_low_fat;
				} else if (bmi < 40) {
					result = R.string.health_tool_result_fat;
				} else {
					result = R.string.health_tool_result_severe_fat;
				}

				SelfTestResultActivity.start(this, getResources().getString(result));
			} else {
				builder.setMessage(R.string.health_tool_tip_input_wrong);
				builder.create().show();
			}
		}
	}

}
