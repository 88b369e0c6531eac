/*
 * Renders DiseaseDetail items as text-only rows showing diseaseName, reusing inflated views
 * through a TextItemHolder kept in each row's tag.
 */
package com.brarevia.mobilehospital.ui.lesson.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class TextLessonAdapter extends BaseItemAdapter {

    public TextLessonAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextItemHolder holder;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; otherwise the tagged
            // holder is reused, so convertView must come from this adapter.
            convertView = activity.getLayoutInflater().inflate(R.layout.common_no_icon_list_item, null);
            holder = new TextItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (TextItemHolder) convertView.getTag();
        }

        final DiseaseDetail item = (DiseaseDetail) items.get(position);
        holder.nameView.setText(item.diseaseName);
        return convertView;
    }

}
