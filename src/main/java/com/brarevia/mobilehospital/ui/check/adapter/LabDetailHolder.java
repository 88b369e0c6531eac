/*
 * Holder for the three text views of one lab detail row, kept in the row's tag.
 */
package com.brarevia.mobilehospital.ui.check.adapter;

import android.widget.TextView;

/**
 * 
 * {实验结果}
 * 
 */
final class LabDetailHolder {

	TextView nameView;
	TextView detailView;
	TextView rangeView;
}
