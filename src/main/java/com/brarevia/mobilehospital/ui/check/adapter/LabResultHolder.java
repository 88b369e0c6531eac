/*
 * Holder for the name and result text views of one lab result row.
 */
package com.brarevia.mobilehospital.ui.check.adapter;

import android.widget.TextView;

/**
 * 
 * {实验结果}
 *
 */
final class LabResultHolder {
	TextView nameView;
	TextView resultView;
}
