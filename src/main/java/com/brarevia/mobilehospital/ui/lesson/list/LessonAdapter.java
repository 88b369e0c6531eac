/*
 * Renders StatusCount rows as an optional icon plus a label, keeping a LessonItemHolder in each
 * view tag so inflated rows can be reused. The count field serves as the icon's drawable resource
 * id and status supplies the text.
 */
package com.brarevia.mobilehospital.ui.lesson.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.StatusCount;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class LessonAdapter extends BaseItemAdapter {

    public LessonAdapter(final Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final LessonItemHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.lesson_list_item, null);
            holder = new LessonItemHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (LessonItemHolder) convertView.getTag();
        }

        final StatusCount item = (StatusCount) items.get(position);
        // a value of 0 means the item has no icon
        if (item.count == 0) {
            // GONE rather than INVISIBLE, so an iconless row keeps no empty space for the icon; a
            // recycled row that showed an icon is hidden again here.
            holder.iconView.setVisibility(View.GONE);
        } else {
            // count goes straight to setImageResource, so any nonzero value must be a valid
            // drawable id.
            holder.iconView.setImageResource(item.count);
            holder.iconView.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(item.status);
        return convertView;
    }

}
