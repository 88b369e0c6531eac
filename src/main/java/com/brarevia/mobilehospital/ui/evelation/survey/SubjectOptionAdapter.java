/*
 * Adapter that shows each VisitRecord as a row with its time and department, plus either a radio
 * button or a checkbox chosen by the hosting activity's current type. checkedStates keeps one
 * Boolean per row position. setItems resets those flags to false, and getView reads them back to
 * set the visible control. Callers read or change selections through getCheckedStates. The adapter
 * must be built with a WriteEvaluationActivity, because getView casts its activity to that class.
 */
package com.brarevia.mobilehospital.ui.evelation.survey;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.VisitRecord;
import com.brarevia.mobilehospital.ui.evelation.WriteEvaluationActivity;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

import java.util.ArrayList;

public final class SubjectOptionAdapter extends BaseItemAdapter{
	/**
	 * Maps a row position to a Boolean checked flag. getView unboxes the value, so every position
	 * it draws needs an entry.
	 */
	private SparseArray checkedStates;
	private int selectedType;

	public SubjectOptionAdapter(Activity context) {
		super(context);
		checkedStates = new SparseArray();
		selectedType=0;
	}

	public SparseArray getCheckedStates() {
		return checkedStates;
	}
	
	public void setSelectedType(int type){
		selectedType=type;
	}

	@Override
	public void setItems(ArrayList items) {
		this.items = items;
		// Writes false for indices 0 to size-1 only. Entries at higher indices, left from a longer
		// earlier list, keep their old values.
		for (int i = 0; i < items.size(); i++) {
			checkedStates.put(i, false);
		}
		notifyDataSetChanged();
	}
	

	public int getSelectedType() {
		return selectedType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItem(position);
		SubjectOptionHolder holder = null;
		// A recycled row already carries its holder as a tag, so views are looked up only when a
		// row is first inflated.
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(
					R.layout.survey_select_subject_item, null);
			holder = new SubjectOptionHolder();
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.subject_item_layout);
			holder.optionView = (TextView) convertView
					.findViewById(R.id.subject_option);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.subject_option_content);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.symptom_cb);
			holder.radioButton = (RadioButton) convertView
					.findViewById(R.id.symptom_cb_r);
			convertView.setTag(holder);
		} else{
			holder = (SubjectOptionHolder) convertView.getTag();
		}
		VisitRecord item=(VisitRecord) items.get(position);
		holder.optionView.setText(item.getTime());
		holder.contentView.setText(item.getDept());
		// Type "1" shows only the radio button. Any other type shows only the checkbox, so each
		// row has one visible control.
		if(((WriteEvaluationActivity)activity).getCurrentType().equals("1")){
			holder.radioButton.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.radioButton.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		// Both controls get the same flag, so switching type keeps the row's selection whichever
		// control is visible.
		holder.checkBox.setChecked((Boolean) checkedStates.get(position));
		holder.radioButton.setChecked((Boolean) checkedStates.get(position));
		return convertView;
	}

}
