/*
 * Shows ClinicInfo items as shop rows. The name view gets the item's name and the address view
 * gets its phone field. Each row view is inflated once and then reused through a holder stored on
 * its tag.
 */
package com.brarevia.mobilehospital.ui.navigation.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ClinicInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class ShopListAdapter extends BaseItemAdapter {
	
	public ShopListAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopListHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.shop_list_item, null);
			holder = new ShopListHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			holder = (ShopListHolder) convertView.getTag();
		}
		
		// Every item must be a ClinicInfo, or this cast throws.
		ClinicInfo dept = (ClinicInfo) items.get(position);
		holder.name.setText(dept.name);
		// The address view is filled from the phone field.
		holder.address.setText(dept.phone);
		
		return convertView;
	}

}
