/*
 * Responds to a tap on any row of the common disease list by starting the disease detail page from
 * the owning activity; which row was tapped does not change the page that opens.
 */
package com.brarevia.mobilehospital.ui.lesson.disease;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.ui.intelligentguide.DiseaseDetailActivity;

final class CommonDiseaseItemListener implements AdapterView.OnItemClickListener {
    final CommonDiseaseListActivity activity;

    CommonDiseaseItemListener(CommonDiseaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        DiseaseDetailActivity.start(activity);
    }

}
