/*
 * Caches the four text views of a bill row.
 */
package com.brarevia.mobilehospital.ui.user.adapter;

import android.widget.TextView;

final class MedicalBillViewHolder {
	TextView nameView;
	TextView unitPriceView;
	TextView amountView;
	TextView priceView;
}
