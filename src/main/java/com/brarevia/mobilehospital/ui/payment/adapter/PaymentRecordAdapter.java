/*
 * Fills payment_list_item rows from PaymentBillItem entries, inflating a row only when the list
 * has none to recycle and otherwise reading the PaymentRecordViewHolder stored in the view tag.
 * Unlike PaymentListAdapter it leaves outdis_name visible, because all four fields are used here.
 */
package com.brarevia.mobilehospital.ui.payment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PaymentBillItem;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * Shows PaymentBillItem rows: item name, spec, unit price and charges.
 */
public final class PaymentRecordAdapter extends BaseItemAdapter
{
	public PaymentRecordAdapter(Activity mContext)
	{
		super(mContext);
	}

	// payment_list_item
	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent)
	{
		PaymentRecordViewHolder holder = null;
		if (convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(
					R.layout.payment_list_item,
					null);

			holder = new PaymentRecordViewHolder();
			// The layout's view names do not match what they show here: outflow_id gets the item
			// name, outdept_name the spec, outdis_name the unit price and outdoctor_name the
			// charges.
			holder.flowIdView = (TextView) convertView
					.findViewById(R.id.outflow_id);
			holder.deptNameView = (TextView) convertView
					.findViewById(R.id.outdept_name);
			holder.disNameView = (TextView) convertView
					.findViewById(R.id.outdis_name);
			holder.doctorNameView = (TextView) convertView
					.findViewById(R.id.outdoctor_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PaymentRecordViewHolder) convertView.getTag();
		}
		PaymentBillItem mItem = (PaymentBillItem) this.items
				.get(position);
		// Every field is written on each call, with "-" when the value is null or empty, so a
		// recycled row never keeps an earlier item's text.
		if (mItem.outItemName != null && !TextUtils.isEmpty(mItem.outItemName))
		{
			holder.flowIdView.setText(mItem.outItemName);
		}
		else
		{
			holder.flowIdView.setText("-");
		}
		if (mItem.outItemSpec != null && !TextUtils.isEmpty(mItem.outItemSpec))
		{
			holder.deptNameView.setText(mItem.outItemSpec);
		}
		else
		{
			holder.deptNameView.setText("-");
		}
		if (mItem.outPrice != null && !TextUtils.isEmpty(mItem.outPrice))
		{
			holder.disNameView.setText(mItem.outPrice);
		}
		else
		{
			holder.disNameView.setText("-");
		}
		if (mItem.outCharges != null && !TextUtils.isEmpty(mItem.outCharges))
		{
			holder.doctorNameView.setText(mItem.outCharges);
		}
		else
		{
			holder.doctorNameView.setText("-");
		}
		return convertView;
	}
}
