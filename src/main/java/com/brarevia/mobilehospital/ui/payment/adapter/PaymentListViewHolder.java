/*
 * Caches the department, doctor and flow id views of one payment row.
 */
package com.brarevia.mobilehospital.ui.payment.adapter;

import android.widget.TextView;

final class PaymentListViewHolder
{
	TextView deptNameView; // outdept_name
	TextView doctorNameView; // outdoctor_name
	TextView flowIdView; // outflow_id
}
