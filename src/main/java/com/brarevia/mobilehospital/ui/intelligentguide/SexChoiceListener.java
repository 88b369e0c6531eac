/*
 * Saves a gender choice from a dialog. The given radio button's checked state is stored as "sex"
 * in the "data" preferences, then the dialog closes, isMale is updated and GuideActivity redraws
 * its body images.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

final class SexChoiceListener implements View.OnClickListener {
	final GuideActivity activity;
	private final AlertDialog dialog;
	private final RadioButton radioButton;

	SexChoiceListener(GuideActivity activity, RadioButton radioButton, AlertDialog dialog) {
		this.activity = activity;
		this.radioButton = radioButton;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View i) {
		SharedPreferences preferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("sex", this.radioButton.isChecked());
		// commit writes synchronously and returns only after the write. A stored true means the
		// given radio button was checked.
		editor.commit();
		this.dialog.dismiss();
		activity.isMale = radioButton.isChecked();
		activity.refreshBodyImages();
	}
}
