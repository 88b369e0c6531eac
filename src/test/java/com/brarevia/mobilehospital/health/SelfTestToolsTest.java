/*
 * Drives the self-test tools without a server. Each input screen is filled in and its start button
 * clicked, and result builds SelfTestResultActivity from the recorded intent to read the shown
 * text. The tests cover the menu → explanation → BMI input path, the alert dialogs for empty or
 * out-of-range input, the BMR formula for each sex, and the full 4×4 table of parent blood types.
 */
package com.brarevia.mobilehospital.health;

import static com.brarevia.mobilehospital.health.DiseaseLibraryTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.health.selftesttools.BMITestInputActivity;
import com.brarevia.mobilehospital.ui.health.selftesttools.BMRTestInputActivity;
import com.brarevia.mobilehospital.ui.health.selftesttools.BloodTypeTestInputActivity;
import com.brarevia.mobilehospital.ui.health.selftesttools.SelfTestResultActivity;
import com.brarevia.mobilehospital.ui.health.selftesttools.SelfTestToolsActivity;
import com.brarevia.mobilehospital.ui.health.selftesttools.TestToolsExplainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 18-21: tools menu -> explanation -> BMI / BMR / blood type, and the rules they compute. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestToolsTest {

	static String result(Activity from) {
		// next asserts that the started activity is SelfTestResultActivity before building it, so
		// a dialog or a wrong screen makes this fail rather than read the wrong text.
		return next(from, SelfTestResultActivity.class).<TextView>findViewById(R.id.test_result).getText().toString();
	}

	static String bmr(boolean man, String height, String weight, String age) {
		BMRTestInputActivity in = Robolectric.buildActivity(BMRTestInputActivity.class).setup().get();
		in.<EditText>findViewById(R.id.stature_value).setText(height);
		in.<EditText>findViewById(R.id.body_weight_value).setText(weight);
		in.<EditText>findViewById(R.id.age_value).setText(age);
		// Checks one of the two sex radio buttons, which picks the BMR formula.
		in.<RadioButton>findViewById(man ? R.id.men : R.id.women).setChecked(true);
		in.findViewById(R.id.start_test_calorie).performClick();
		return result(in);
	}

	static String blood(int father, int mother) {
		BloodTypeTestInputActivity in = Robolectric.buildActivity(BloodTypeTestInputActivity.class).setup().get();
		// Spinner positions 0 to 3 stand for O, A, B and AB, in the order used by the table in
		// bloodTypeTable.
		in.<Spinner>findViewById(R.id.father_type_value).setSelection(father);
		in.<Spinner>findViewById(R.id.mather_type_value).setSelection(mother);
		in.findViewById(R.id.blood_type_start_test).performClick();
		return result(in);
	}

	@Test
	public void menuExplainsTheToolAndTheBmiTestShowsTheBand() {
		SelfTestToolsActivity menu = Robolectric.buildActivity(SelfTestToolsActivity.class).setup().get();
		menu.findViewById(R.id.bmi_test).performClick();
		TestToolsExplainActivity explain = next(menu, TestToolsExplainActivity.class);
		assertEquals(menu.getString(R.string.health_tool_bmi_explain),
				explain.<TextView>findViewById(R.id.test_explain_text).getText().toString());
		explain.findViewById(R.id.start_test).performClick();
		BMITestInputActivity in = next(explain, BMITestInputActivity.class);
		in.<EditText>findViewById(R.id.stature_value).setText("175");
		in.<EditText>findViewById(R.id.body_weight_value).setText("70");
		in.findViewById(R.id.start_test_bmi).performClick();
		// 70 kg at 175 cm gives a BMI of 70 / 1.75² ≈ 22.9 by the standard formula, which must
		// show the "perfect" result text.
		assertEquals(in.getString(R.string.health_tool_result_perfect), result(in));
	}

	@Test
	public void emptyHeightAndOutOfRangeInputAreRefused() {
		BMITestInputActivity in = Robolectric.buildActivity(BMITestInputActivity.class).setup().get();
		// With both fields empty, the missing-height tip is shown.
		in.findViewById(R.id.start_test_bmi).performClick();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(in.getString(R.string.health_tool_tip_no_statue), shadowOf(tip).getMessage().toString());
		// A height of 300 is refused with the input-wrong tip even though the weight is valid.
		in.<EditText>findViewById(R.id.stature_value).setText("300");
		in.<EditText>findViewById(R.id.body_weight_value).setText("70");
		in.findViewById(R.id.start_test_bmi).performClick();
		assertEquals(in.getString(R.string.health_tool_tip_input_wrong),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * The whole result string is compared, including the one-decimal value and the unit, so any
	 * change in rounding or wording fails this test.
	 */
	@Test
	public void bmrBySex() {
		// men: 66 + 13.7*70 + 5*175 - 6.8*30 = 1696.0; women: 655 + 9.6*60 + 1.8*165 - 4.7*30 = 1387.0
		assertEquals("您的基础代谢率为：1696.0 千卡/天", bmr(true, "175", "70", "30"));
		assertEquals("您的基础代谢率为：1387.0 千卡/天", bmr(false, "165", "60", "30"));
	}

	@Test
	public void bloodTypeTable() {
		// The plain Activity is only used to resolve string resources, so it is not set up.
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// The table is symmetric, for example O×B and B×O both give blood_5, so swapping the
		// parents must not change the result.
		int[][] expected = { // father O,A,B,AB (rows) x mother O,A,B,AB (columns)
				{ R.string.health_tool_result_blood_1, R.string.health_tool_result_blood_2, R.string.health_tool_result_blood_5,
						R.string.health_tool_result_blood_6 },
				{ R.string.health_tool_result_blood_2, R.string.health_tool_result_blood_2, R.string.health_tool_result_blood_3,
						R.string.health_tool_result_blood_4 },
				{ R.string.health_tool_result_blood_5, R.string.health_tool_result_blood_3, R.string.health_tool_result_blood_5,
						R.string.health_tool_result_blood_4 },
				{ R.string.health_tool_result_blood_6, R.string.health_tool_result_blood_4, R.string.health_tool_result_blood_4,
						R.string.health_tool_result_blood_4 } };
		for (int f = 0; f < 4; f++) {
			for (int m = 0; m < 4; m++) {
				// Builds a new input screen for each of the 16 pairs. A failure message names the
				// father and mother positions.
				assertEquals("father " + f + " mother " + m, a.getString(expected[f][m]), blood(f, m));
			}
		}
	}
}
