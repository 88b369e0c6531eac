/*
 * Caches the name and amount views of one fee row for reuse.
 */
package com.brarevia.mobilehospital.ui.payment.adapter;

import android.widget.TextView;

final class InpatientFeeViewHolder
{
	TextView detailNameView;	// inpatient_fee_detail_name
	TextView amountView;		// inpatient_fee_detail_amount
}
