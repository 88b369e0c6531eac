/*
 * Binds each PatientBean in the examination list to a single text row, reusing inflated rows
 * through an ExaminationItemHolder stored as the view tag.
 */
package com.brarevia.mobilehospital.ui.lesson.examination;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PatientBean;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

final class ExaminationAdapter extends BaseItemAdapter {
    final ExaminationListActivity activity2;

    public ExaminationAdapter(ExaminationListActivity activity2, final Activity activity) {
        super(activity);
        this.activity2 = activity2;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ExaminationItemHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder kept in
        // the tag spares repeated findViewById calls.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.examination_list_item, null);
            holder = new ExaminationItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ExaminationItemHolder) convertView.getTag();
        }

        // Every item is cast to PatientBean, so the list given to this adapter must hold only
        // those beans.
        final PatientBean item = (PatientBean) items.get(position);
        // The parser keeps the examination name in idNo (and the id in name).
        holder.nameView.setText(item.idNo);
        return convertView;
    }

}
