/*
 * Shows each CodePair in the list as a row with its text, reusing recycled rows through a holder
 * stored in the view tag.
 */
package com.brarevia.mobilehospital.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.CodePair;

public final class DiseaseCategoryAdapter extends BaseItemAdapter {
	public DiseaseCategoryAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		DiseaseCategoryHolder holder;
		// Only new rows are inflated and have their TextView looked up; a recycled row already
		// carries its DiseaseCategoryHolder as its tag.
		if (v == null) {
			v = activity.getLayoutInflater().inflate(R.layout.disease_category_list_item, null);
			holder = new DiseaseCategoryHolder();
			holder.nameView = (TextView)v.findViewById(R.id.name);
			v.setTag(holder);
		} else {
			holder = (DiseaseCategoryHolder) v.getTag();
		}

		// Items must be CodePair instances, or this cast throws.
		CodePair hospital = (CodePair)items.get(position);
		holder.nameView.setText(hospital.text);

		return v;
	}
}
