/*
 * Caches the four text views of one bill item row, named after the layout's ids.
 */
package com.brarevia.mobilehospital.ui.payment.adapter;

import android.widget.TextView;

final class PaymentRecordViewHolder
{
	TextView flowIdView; // outflow_id
	TextView deptNameView; // outdept_name
	TextView disNameView; // outdis_name
	TextView doctorNameView; // outdoctor_name
}
