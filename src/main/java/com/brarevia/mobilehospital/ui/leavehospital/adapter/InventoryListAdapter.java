/*
 * Draws each HospitalInfo row of the inventory list with the inventory_list_item layout, showing
 * its remark in the time view and its closeTime in the fee view. Rows are recycled through an
 * InventoryViewHolder stored in the view's tag, so findViewById runs only when a new view is
 * inflated.
 */
package com.brarevia.mobilehospital.ui.leavehospital.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.HospitalInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class InventoryListAdapter extends BaseItemAdapter {

	public InventoryListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		InventoryViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.inventory_list_item, null);
			holder = new InventoryViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.leave_hospital_time);
			holder.fee = (TextView) convertView.findViewById(R.id.leave_hospital_fee);
			convertView.setTag(holder);
		} else {
			// A recycled view was built by the branch above, so its tag is always an
			// InventoryViewHolder.
			holder = (InventoryViewHolder) convertView.getTag();
		}
		// Every item is cast to HospitalInfo, so the list given to setItems must hold only that
		// type.
		HospitalInfo item = (HospitalInfo) items.get(position);
		holder.time.setText(item.getRemark());
		holder.fee.setText(item.getCloseTime());
		return convertView;
	}
}
