/*
 * Renders each department row of a list as a title plus a flowing set of borderless buttons, one
 * per expert, and sends every button click to one shared ExpertItemClickListener. Rows are
 * recycled through a ViewHolder kept in the row's tag. Each button carries its KeyValueBean as its
 * tag, so the listener can tell which expert was pressed.
 */
package com.brarevia.mobilehospital.ui.expert.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.bean.group.GroupBean;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;
import com.brarevia.mobilehospital.widget.FlowLayout;

import java.util.List;

public final class ExpertDepartmentAdapter extends BaseItemAdapter {

	/**
	 * One listener instance serves every expert button in every row, and it tells them apart by
	 * their tags.
	 */
	private View.OnClickListener itemClickListener = new ExpertItemClickListener(
			this);

	public ExpertDepartmentAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.expert_introduction_list_item, null);
			holder.departName = (TextView) convertView
					.findViewById(R.id.depart_name);
			holder.expertNames = (FlowLayout) convertView
					.findViewById(R.id.expert_name_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GroupBean group = (GroupBean) this.items.get(position);
		holder.departName.setText(group.getTitle());
		// A recycled row still holds the previous department's buttons, so they are cleared before
		// the new ones are added.
		holder.expertNames.removeAllViews();

		// placeholder button keeps the row height when a department has no experts
		if (group.getItems().isEmpty()) {
			Button button = new Button(activity);
			button.setText("   ");
			button.setBackgroundColor(Color.TRANSPARENT);
			button.setPadding(10, 2, 10, 2);
			button.setTextColor(activity.getResources().getColor(
					R.color.expert_visit_text_color));
			button.setTextSize(18);
			holder.expertNames.addView(button);
		}

		// Items are read as KeyValueBean without a check, and each key becomes a button label.
		for (KeyValueBean item : (List<KeyValueBean>) group.getItems()) {
			Button button = new Button(activity);
			button.setText(item.getKey());
			button.setTag(item);
			button.setBackgroundColor(Color.TRANSPARENT);
			button.setPadding(10, 2, 10, 2);
			button.setTextColor(activity.getResources().getColor(R.color.expert_visit_text_color));
			button.setTextSize(18);
			button.setOnClickListener(itemClickListener);

			holder.expertNames.addView(button);
		}

		return convertView;
	}
}
