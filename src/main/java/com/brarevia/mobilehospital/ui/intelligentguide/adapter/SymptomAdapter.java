/*
 * Lists Badge items as symptom rows, each with a checkbox. Each row's ticked state is kept in a
 * SparseArray keyed by position, so recycled views show the right state. setItems marks every new
 * position unticked before notifying the list, and callers read or change the state through
 * getCheckedStates, the selected index and the selected count.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Badge;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

import java.util.ArrayList;

public final class SymptomAdapter extends BaseItemAdapter {

	/**
	 * Maps position to Boolean. getView unboxes the value, so every position shown needs an entry.
	 */
	private SparseArray checkedStates = new SparseArray();
	
	/**
	 * Stored for callers only; getView does not read it.
	 */
	private int selectedIndex = 0;

	/** Count of ticked symptoms, kept by the item click listeners. */
	private int selectedCount = 0;
	
	public SymptomAdapter(Activity activity) {
		super(activity);
	}

	public final SparseArray getCheckedStates() {
		return checkedStates;
	}

	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public final void setItems(ArrayList items) {
		this.items = items;
		
		// Entries left from an earlier, longer list stay in place beyond the new size.
		for(int idx = 0; idx < items.size(); idx++) {
			checkedStates.put(idx, false);
		}
		
		this.notifyDataSetChanged();
	}

	public final int getSelectedCount() {
		return selectedCount;
	}

	public final void setSelectedCount(int selectedCount) {
		this.selectedCount = selectedCount;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		SymptomHolder holder = null;
		
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.guide_symptom_list_item_v2, null);
			holder = new SymptomHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.symptom_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.symptom_cb);
			convertView.setTag(holder);
		} else {
			holder = (SymptomHolder) convertView.getTag();
		}
		
		Badge item = (Badge) items.get(position);
		holder.nameView.setText(item.value);
		holder.checkBox.setChecked((Boolean) checkedStates.get(position));
		
		return convertView;
	}

}
