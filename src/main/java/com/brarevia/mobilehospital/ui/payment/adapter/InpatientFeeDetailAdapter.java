/*
 * Builds rows for a list of InpatientFeeInfo items and fills four text fields only for items whose
 * balance matches the key given at construction, blanking the rest. Row views are recycled through
 * an InpatientFeeDetailViewHolder kept in each view's tag.
 */
package com.brarevia.mobilehospital.ui.payment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.InpatientFeeInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class InpatientFeeDetailAdapter extends BaseItemAdapter
{
	/**
	 * Compared with each item's balance by equals, and fixed for the adapter's lifetime since
	 * nothing in the class reassigns it.
	 */
	private String filterKey;
	
	public InpatientFeeDetailAdapter(Activity mContext, String filterKey)
	{
		super(mContext);
		this.filterKey = filterKey;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent)
	{
		InpatientFeeDetailViewHolder holder = null;
		if (convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(
					R.layout.inpatient_fee_list_item_detail, null);

			holder = new InpatientFeeDetailViewHolder();
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.inpatient_fee_item_money);
			holder.specView = (TextView) convertView
					.findViewById(R.id.inpatient_fee_item_speic);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.inpatient_fee_item_price);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.inpatient_fee_item_number);
			convertView.setTag(holder);
		}
		else
		{
			holder = (InpatientFeeDetailViewHolder) convertView.getTag();
		}

		InpatientFeeInfo mItem = (InpatientFeeInfo) this.items.get(position);

		// Only rows whose balance equals filterKey get filled in. A recycled row that fails this
		// test is cleared, and a null balance throws.
		if (mItem.getBalance().equals(this.filterKey))
		{
			// The view names do not follow the data: numberView shows the admission time,
			// moneyView the hospital number, priceView the patient name and specView the
			// department. Null or empty values show "-", except the department, which shows 无.
			holder.numberView.setText(TextUtils.isEmpty(mItem
					.getAdmissionTime()) ? "-" : mItem.getAdmissionTime());
			holder.moneyView.setText(TextUtils.isEmpty(mItem.getHospitalNo()) ? "-"
					: mItem.getHospitalNo());
			holder.priceView.setText(TextUtils.isEmpty(mItem.getPatientName()) ? "-"
					: mItem.getPatientName());
			holder.specView.setText(TextUtils.isEmpty(mItem.getDepartment()) ? "无"
					: mItem.getDepartment());
		}
		else
		{
			// Clearing every field stops a recycled row from still showing another item's data.
			holder.numberView.setText("");
			holder.moneyView.setText("");
			holder.priceView.setText("");
			holder.specView.setText("");
		}

		return convertView;
	}

}
