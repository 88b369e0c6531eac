/*
 * Renders each PaymentDetail in the shared item list as one row showing its code and its
 * description followed by the suffix 元. Row views handed back by the list are reused through a
 * holder kept in each view's tag.
 */
package com.brarevia.mobilehospital.ui.payment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PaymentDetail;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class InpatientFeeAdapter
  extends BaseItemAdapter
{
	public InpatientFeeAdapter(Activity mContext)
	{
		super(mContext);
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent)
	{
		InpatientFeeViewHolder holder = null;
		// A null convertView means there is no row to reuse, so the layout is inflated and its two
		// views are looked up once and cached in the tag.
		if (convertView == null)
		{
			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.inpatient_fee_list_item_0,
					null);

			holder = new InpatientFeeViewHolder();
			holder.detailNameView = (TextView) convertView
					.findViewById(R.id.inpatient_fee_detail_name);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.inpatient_fee_detail_amount);
			convertView.setTag(holder);
		}
		else
		{
			holder = (InpatientFeeViewHolder) convertView.getTag();
		}

		final PaymentDetail mItem = (PaymentDetail) this.items.get(position);

		holder.detailNameView.setText(mItem.getCode());
		holder.amountView.setText(mItem.getDescription()+"元");		
		return convertView;
	}

}
