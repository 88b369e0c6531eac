/*
 * Fills survey list rows from ItemStat items. It reuses the holder of a recycled row when one is
 * passed in, and otherwise inflates a new row and attaches a fresh holder.
 */
package com.brarevia.mobilehospital.ui.evelation.survey;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ItemStat;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 问卷调查列表适配器
 *
 */
public final class SurveyListAdapter extends BaseItemAdapter {
	/**
	 * Instantiates a new SurveyListAdapter.
	 *
	 * @param activity
	 *            the activity
	 */
	public SurveyListAdapter(Activity activity) {
		super(activity);
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// retval keeps the recycled view when there is one and is replaced only when a new row is
		// inflated.
		View retval = convertView;
		SurveyItemHolder holder;

		if (null == convertView) {
			retval = activity.getLayoutInflater().inflate(
					R.layout.survey_list_item, null);

			holder = new SurveyItemHolder();
			holder.sortCodeView = (TextView) retval
					.findViewById(R.id.survey_sortcode);
			holder.titleView = (TextView) retval
					.findViewById(R.id.survey_title);
			retval.setTag(holder);

		} else {
			holder = (SurveyItemHolder) convertView.getTag();
		}

		ItemStat item = (ItemStat) items.get(position);
		// The number is one-based and comes from the list position, not from the item: position 0
		// shows "1" and position 4 shows "5".
		holder.sortCodeView.setText(String.valueOf(position + 1));
		holder.titleView.setText(item.getCode());
		return retval;
	}
}
