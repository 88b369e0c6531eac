/*
 * Caches the four text views of one fee detail row so a recycled row skips repeated findViewById
 * lookups.
 */
package com.brarevia.mobilehospital.ui.payment.adapter;

import android.widget.TextView;

final class InpatientFeeDetailViewHolder
{
	TextView moneyView; // inpatient_fee_item_money
	TextView numberView; // inpatient_fee_item_number
	TextView specView; // inpatient_fee_item_speic
	TextView priceView; // inpatient_fee_item_price
}
