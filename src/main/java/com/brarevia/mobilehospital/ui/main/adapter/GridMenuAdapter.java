/*
 * Fills grid cells from LaunchTarget items. Each cell shows the item's icon and title, and its
 * background drawable is picked by position. Cells are recycled through a GridItemHolder kept in
 * the view tag.
 */
package com.brarevia.mobilehospital.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.LaunchTarget;

public final class GridMenuAdapter extends BaseItemAdapter {
	public GridMenuAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.grid_item, null);
			holder = new GridItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.menu_title);
			holder.background = (RelativeLayout)convertView.findViewById(R.id.bg);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		LaunchTarget target = (LaunchTarget) items.get(position);

		// The icon drawable id is read from the target's requestCode field.
		holder.icon.setImageResource(target.requestCode);
		holder.title.setText(target.title);
		// Position is shifted to a 1-based id so the cases match the drawable suffixes; for
		// example, position 0 gives id 1 and grid_item_bg1.
		int id = position + 1;
		// At position 9 or later no case matches, so bg stays 0, and setBackgroundResource(0)
		// removes the cell's background.
		int bg = 0;
		switch(id) {
			case 1:
				bg = R.drawable.grid_item_bg1;
				break;
			case 2:
				bg = R.drawable.grid_item_bg2;
				break;
			case 3:
				bg = R.drawable.grid_item_bg3;
				break;
			case 4:
				bg = R.drawable.grid_item_bg4;
				break;
			case 5:
				bg = R.drawable.grid_item_bg5;
				break;
			case 6:
				bg = R.drawable.grid_item_bg6;
				break;
			case 7:
				bg = R.drawable.grid_item_bg7;
				break;
			case 8:
				bg = R.drawable.grid_item_bg8;
				break;
			case 9:
				bg = R.drawable.grid_item_bg9;
				break;

		}
		holder.background.setBackgroundResource(bg);
		return convertView;
	}
}
