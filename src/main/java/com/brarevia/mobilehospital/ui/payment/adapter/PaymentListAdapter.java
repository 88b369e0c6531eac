/*
 * Shows each PaymentRecord as a row with its department name, doctor name and flow id, using the
 * shared payment_list_item layout with its fourth field hidden. Rows are recycled through a
 * PaymentListViewHolder stored in the view tag.
 */
package com.brarevia.mobilehospital.ui.payment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PaymentRecord;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class PaymentListAdapter extends BaseItemAdapter
{
	public PaymentListAdapter(Activity mContext)
	{
		super(mContext);
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent)
	{
		PaymentListViewHolder holder = null;
		if (convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(
					R.layout.payment_list_item,
					null);

			holder = new PaymentListViewHolder();
			// outdis_name is hidden only when a row is first inflated; a row handed back for reuse
			// was built on this same path, so it stays hidden.
			convertView.findViewById(R.id.outdis_name).setVisibility(
					View.GONE);
			holder.deptNameView = (TextView) convertView
					.findViewById(R.id.outdept_name);
			holder.doctorNameView = (TextView) convertView
					.findViewById(R.id.outdoctor_name);
			holder.flowIdView = (TextView) convertView
					.findViewById(R.id.outflow_id);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PaymentListViewHolder) convertView.getTag();
		}
		final PaymentRecord mItem = (PaymentRecord) this.items.get(position);
		// Each of the three fields is set on every call, with "-" for a null or empty value, so no
		// text from a row's earlier item survives reuse.
		if (mItem.deptName != null && !TextUtils.isEmpty(mItem.deptName))
		{
			holder.deptNameView.setText(mItem.deptName);
		}
		else
		{
			holder.deptNameView.setText("-");
		}

		if (mItem.doctorName != null && !TextUtils.isEmpty(mItem.doctorName))
		{
			holder.doctorNameView.setText(mItem.doctorName);
		}
		else
		{
			holder.doctorNameView.setText("-");
		}

		if (mItem.flowId != null && !TextUtils.isEmpty(mItem.flowId))
		{
			holder.flowIdView.setText(mItem.flowId);
		}
		else
		{
			holder.flowIdView.setText("-");
		}

		return convertView;
	}
}
