/*
 * Renders each Tip item as a row showing its text, inflating guide_list_item once per recycled
 * view and caching its name TextView in a GuideListHolder tag.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Tip;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class GuideListAdapter extends BaseItemAdapter {

	public GuideListAdapter(Activity activity) {
		super(activity);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		GuideListHolder holder = null;
		
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.guide_list_item, null);
			holder = new GuideListHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (GuideListHolder) convertView.getTag();
		}
		
		// Every item must be a Tip, or the cast throws.
		Tip item = (Tip) items.get(position);
		holder.nameView.setText(item.text);
		
		return convertView;
	}

}
