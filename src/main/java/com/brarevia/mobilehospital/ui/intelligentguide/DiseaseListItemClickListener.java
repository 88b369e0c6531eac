/*
 * Opens DiseaseDetailActivity for a tapped disease row. It passes the row's disease name as
 * "title" and its disease id as "activity_type".
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.DiseaseInfo;

final class DiseaseListItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseListActivity activity;

    DiseaseListItemClickListener(DiseaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        Intent intent = new Intent(activity,
                DiseaseDetailActivity.class);
        // Position indexes the adapter's item list directly, and each item must be a DiseaseInfo,
        // so the list must match the rows on screen when the tap arrives.
        intent.putExtra("title", ((DiseaseInfo) activity.adapter.getItems().get(position)).diseaseName);
        intent.putExtra("activity_type", ((DiseaseInfo) activity.adapter.getItems().get(position)).diseaseId);
        activity.startActivity(intent);
    }
}
