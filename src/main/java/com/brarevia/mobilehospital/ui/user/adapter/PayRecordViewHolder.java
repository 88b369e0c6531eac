/*
 * Caches a payment record row's views, including the tip layout and select button, so that
 * PayRecordAdapter looks each one up only once per inflated row.
 */
package com.brarevia.mobilehospital.ui.user.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PayRecordViewHolder {
	TextView orderTypeView;
	TextView payWayView;
	TextView amountView;
	TextView dateView;
	TextView preNoView;
	LinearLayout tipLayout;
	Button selectButton;
}
