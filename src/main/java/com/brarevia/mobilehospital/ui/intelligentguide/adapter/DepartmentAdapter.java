/*
 * Renders each DeptInfo as a row. The first entry of doctors fills the disease-name view, each
 * remaining entry becomes an extra title row appended to a LinearLayout, and intro fills the
 * department-name view. Recycled rows carry a DepartmentHolder in their tag, and the list layout
 * keeps its first two children while the rows appended for an earlier item are removed before
 * rebinding.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DeptInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class DepartmentAdapter extends BaseItemAdapter {

	public DepartmentAdapter(Activity activity) {
		super(activity);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		DepartmentHolder holder = null;
		
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.guide_disease_depart_list_item, null);
			holder = new DepartmentHolder();
			holder.departmentName = (TextView) convertView.findViewById(R.id.depart_name);
			holder.diseaseName = (TextView) convertView.findViewById(R.id.disease_name);
			holder.diseaseList = (LinearLayout) convertView.findViewById(R.id.disease_ll_list);
			convertView.setTag(holder);
		} else {
			holder = (DepartmentHolder) convertView.getTag();
		}
		
		DeptInfo item = (DeptInfo) items.get(position);
		// get(0) throws when doctors is empty, so every DeptInfo needs at least one entry.
		holder.diseaseName.setText((String)(item.doctors.get(0)));
		
		// drop the rows added for the item this view showed before
		if(holder.diseaseList.getChildCount() > 2) {
			holder.diseaseList.removeViews(2, holder.diseaseList.getChildCount() - 2);
		}
		
		// The loop starts at 1 because entry 0 already went to diseaseName; a list of three
		// entries appends two title rows.
		for(int idx = 1; idx < item.doctors.size(); idx++) {
			String itemTitle = (String)(item.doctors.get(idx));
			View view = activity.getLayoutInflater().inflate(R.layout.guide_disease_depart_title_list_item, null);
			TextView titleView = (TextView) view.findViewById(R.id.disease_name);
			titleView.setText(itemTitle);
			holder.diseaseList.addView(view);
		}
		
		holder.departmentName.setText(item.intro);
		
		return convertView;
	}

}
