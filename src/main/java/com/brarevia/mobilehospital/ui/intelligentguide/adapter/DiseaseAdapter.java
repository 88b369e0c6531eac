/*
 * Renders each CodeName item as a row showing its name, reusing the body-part row layout and
 * keeping a DiseaseHolder in each recycled view's tag.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.CodeName;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class DiseaseAdapter extends BaseItemAdapter {

	public DiseaseAdapter(Activity activity) {
		super(activity);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		DiseaseHolder holder = null;
		
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.guide_body_part_list_item, null);
			holder = new DiseaseHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (DiseaseHolder) convertView.getTag();
		}
		
		// Every item must be a CodeName, or the cast throws.
		CodeName item = (CodeName) items.get(position);
		holder.nameView.setText(item.name);
		
		return convertView;
	}

}
