/*
 * Opens DiseaseListActivity for the tapped body-part row, passing the row's name as "title" and
 * its code as "activity_type".
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.CodeName;

final class BodyPartItemClickListener implements AdapterView.OnItemClickListener {
    final GuideBodyPartActivity activity;

    BodyPartItemClickListener(final GuideBodyPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(activity, DiseaseListActivity.class);
        // arg2 is the row position and indexes the adapter's current items, which must be CodeName
        // entries for the cast to succeed.
        intent.putExtra("title", ((CodeName) activity.adapter.getItems().get(arg2)).name);
        intent.putExtra("activity_type", ((CodeName) activity.adapter.getItems().get(arg2)).code);
        activity.startActivity(intent);
    }
}
