/*
 * Opens the disease category list for the tapped lesson entry, passing the StatusCount that the
 * activity's adapter holds at the clicked position.
 */
package com.brarevia.mobilehospital.ui.lesson;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.StatusCount;
import com.brarevia.mobilehospital.ui.lesson.disease.DiseaseCategoryListActivity;

final class LessonItemClickListener implements AdapterView.OnItemClickListener{
	final LessonListActivity activity;

	LessonItemClickListener(LessonListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		StatusCount item = (StatusCount) activity.adapter.getItem(position);
		DiseaseCategoryListActivity.start(activity, item);
	}

}
