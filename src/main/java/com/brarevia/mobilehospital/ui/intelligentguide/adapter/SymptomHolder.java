/*
 * Holds the name view and checkbox of one recycled symptom row.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class SymptomHolder {
	public TextView nameView;
	public CheckBox checkBox;
}
