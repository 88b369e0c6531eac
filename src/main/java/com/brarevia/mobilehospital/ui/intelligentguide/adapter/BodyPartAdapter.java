/*
 * Renders each DiseaseInfo in the inherited item list as a row showing its diseaseName. Recycled
 * rows keep a BodyPartHolder in their tag, so the name view is looked up only once per inflated
 * row.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DiseaseInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class BodyPartAdapter extends BaseItemAdapter {

	public BodyPartAdapter(Activity activity) {
		super(activity);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		BodyPartHolder holder = null;
		
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.guide_body_part_list_item, null);
			holder = new BodyPartHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (BodyPartHolder) convertView.getTag();
		}
		
		// Every item given to the adapter must be a DiseaseInfo, or this cast throws
		// ClassCastException.
		DiseaseInfo item = (DiseaseInfo) items.get(position);
		holder.nameView.setText(item.diseaseName);
		
		return convertView;
	}

}
