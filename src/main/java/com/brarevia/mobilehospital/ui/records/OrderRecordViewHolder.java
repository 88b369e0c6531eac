/*
 * Holds the three text views of one order-record row, kept in the row's tag.
 */
package com.brarevia.mobilehospital.ui.records;

import android.widget.TextView;

final class OrderRecordViewHolder {
	TextView time;
	TextView dept;
	TextView payStatus;
}
