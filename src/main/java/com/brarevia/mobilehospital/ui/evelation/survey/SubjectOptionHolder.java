/*
 * Holds the views of one subject-option row so getView can reuse them from the row's tag instead
 * of finding them again.
 */
package com.brarevia.mobilehospital.ui.evelation.survey;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SubjectOptionHolder {

	RelativeLayout itemLayout;
	TextView optionView;
	TextView contentView;
	public CheckBox checkBox;
	public RadioButton radioButton;

}
