/*
 * Shows KeyValue items as floor rows, with the key in the index view and the value in the detail
 * view. When a row is first built, its views are found and kept in a holder on the view's tag.
 * Reused views read that holder back from the tag.
 */
package com.brarevia.mobilehospital.ui.navigation.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.KeyValue;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class FloorListAdapter extends BaseItemAdapter {

	public FloorListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FloorListHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.building_floor_list_item, null);
			holder = new FloorListHolder(this);
			holder.floorIndex = (TextView) convertView.findViewById(R.id.floor_index);
			holder.floorDetail = (TextView) convertView.findViewById(R.id.floor_detail);
			convertView.setTag(holder);
		} else {
			holder = (FloorListHolder) convertView.getTag();
		}
		
		// Every item must be a KeyValue, or this cast throws.
		KeyValue keyValue = (KeyValue) items.get(position);
		holder.floorIndex.setText(keyValue.getKey());
		holder.floorDetail.setText(keyValue.getValue());
		
		return convertView;
	}

}
