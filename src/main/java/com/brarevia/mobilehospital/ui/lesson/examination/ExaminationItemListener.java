package com.brarevia.mobilehospital.ui.lesson.examination;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.PatientBean;

/**
 * Opens the detail page for the tapped examination.
 */
final class ExaminationItemListener implements AdapterView.OnItemClickListener {
    final ExaminationListActivity activity;

    ExaminationItemListener(ExaminationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        PatientBean item = (PatientBean) activity.adapter.getItem(position);
        // idNo (the examination name) becomes the detail page title, and name is sent as the id.
        ExaminationDetailActivity.start(activity, item.idNo, item.name);
    }

}
