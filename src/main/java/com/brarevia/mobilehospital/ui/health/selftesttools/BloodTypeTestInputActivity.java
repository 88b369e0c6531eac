/*
 * Lets the user pick the father's and the mother's blood type from two spinners and shows a result
 * text chosen from the pair. Both spinners share one adapter over bloodTypeNames, so each selected
 * position is an index into that array. compareBloodTypes, called by BloodTypeTestClickListener
 * for the start button, maps the two positions to a string resource and opens
 * SelfTestResultActivity with it.
 */
package com.brarevia.mobilehospital.ui.health.selftesttools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class BloodTypeTestInputActivity extends Activity {
	/**
	 * This order fixes the positions that compareBloodTypes tests: 0 is O, 1 is A, 2 is B and 3 is
	 * AB.
	 */
	private static final String[] bloodTypeNames = { "O型", "A型", "B型", "AB型" };
	private TextView titleView;
	private Button backButton;
	private Button settingsButton;
	private Spinner fatherSpinner;
	private Spinner motherSpinner;
	private View.OnClickListener clickListener = new BloodTypeTestClickListener(this);

	public static void start(Context context) {
		Intent intent = new Intent(context, BloodTypeTestInputActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_blood_type_test_input);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_bloodtype);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		findViewById(R.id.blood_type_start_test).setOnClickListener(clickListener);

		fatherSpinner = (Spinner) findViewById(R.id.father_type_value);
		motherSpinner = (Spinner) findViewById(R.id.mather_type_value);
		// One adapter serves both spinners because they list the same four entries.
		ArrayAdapter<String> bloodTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bloodTypeNames);
		bloodTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fatherSpinner.setAdapter(bloodTypeAdapter);
		motherSpinner.setAdapter(bloodTypeAdapter);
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
	 * Branches are tried top to bottom and the first match wins. Checked pair by pair, each of the
	 * 16 combinations of positions 0 to 3 reaches some branch. The empty result therefore applies
	 * only to a position outside that range, such as no selection.
	 */
	protected final void compareBloodTypes() {
		int fatherType = fatherSpinner.getSelectedItemPosition();
		int motherType = motherSpinner.getSelectedItemPosition();
		int resultId = R.string.health_tool_result_empty;
		if (fatherType == 0 && motherType == 0) {
			resultId = R.string.health_tool_result_blood_1;
		} else if ((fatherType == 1 && (motherType == 0 || motherType == 1)) || (motherType == 1 && (fatherType == 0 || fatherType == 1))) {
			resultId = R.string.health_tool_result_blood_2;
		} else if ((fatherType == 1 && motherType == 2) || (motherType == 1 && fatherType == 2)) {
			resultId = R.string.health_tool_result_blood_3;
		} else if ((fatherType != 0 && motherType == 3) || (fatherType == 3 && motherType != 0)) {
			resultId = R.string.health_tool_result_blood_4;
		} else if ((fatherType == 2 && (motherType == 0 || motherType == 2)) || (motherType == 2 && (fatherType == 0 || fatherType == 2))) {
			resultId = R.string.health_tool_result_blood_5;
		} else if ((fatherType == 3 && motherType == 0) || (fatherType == 0 && motherType == 3)) {
			resultId = R.string.health_tool_result_blood_6;
		}
		SelfTestResultActivity.start(this, getResources().getString(resultId));
	}
}
