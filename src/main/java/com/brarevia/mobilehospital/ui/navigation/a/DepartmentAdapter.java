/*
 * Fills each row of a department location list from the PatientCard items held by the base
 * adapter. A row view is inflated only when none is offered for reuse. The holder that caches its
 * two text views rides on the view's tag, so recycled rows skip findViewById.
 */
package com.brarevia.mobilehospital.ui.navigation.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PatientCard;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class DepartmentAdapter extends BaseItemAdapter {
	
	public DepartmentAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeptLocationHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.dept_location_list_item, null);
			holder = new DeptLocationHolder();
			holder.name = (TextView) convertView.findViewById(R.id.departmentName);
			holder.area = (TextView) convertView.findViewById(R.id.area);
			convertView.setTag(holder);
		} else {
			holder = (DeptLocationHolder) convertView.getTag();
		}
		
		// Every item must be a PatientCard, or this cast throws.
		PatientCard dept = (PatientCard) items.get(position);
		holder.name.setText(dept.phone);
		// The area line joins idNo, address and name with single spaces; for example "2", "B" and
		// "C" give "2 B C".
		holder.area.setText(new StringBuilder().append(dept.idNo).append(" ").append(dept.address).append(" ").append(dept.name).toString());
		
		return convertView;
	}

}
