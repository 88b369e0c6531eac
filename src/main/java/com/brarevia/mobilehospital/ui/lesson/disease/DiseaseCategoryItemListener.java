/*
 * Opens the common disease list for the tapped category by reading the StatusCount at that
 * position from the activity's package-visible adapter and passing it on, so its status becomes
 * the next page's title.
 */
package com.brarevia.mobilehospital.ui.lesson.disease;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.StatusCount;

final class DiseaseCategoryItemListener implements AdapterView.OnItemClickListener {
    final DiseaseCategoryListActivity activity;

    DiseaseCategoryItemListener(DiseaseCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        StatusCount item = (StatusCount) activity.adapter.getItem(position);
        CommonDiseaseListActivity.start(activity, item);
    }

}
