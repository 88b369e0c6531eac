/*
 * Lists Department entries by name, reusing the queue_deplist_item row layout with its own
 * SubstationViewHolder cached in each recycled view's tag.
 */
package com.brarevia.mobilehospital.ui.queue.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.catalog.Department;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * SubstationList适配器SubstationListAdapter。
 */
public final class SubstationListAdapter extends BaseItemAdapter {

    public SubstationListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        SubstationViewHolder holder;
        if (convertView == null) {
            holder = new SubstationViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.queue_deplist_item, null);
            holder.departmentName = (TextView) convertView.findViewById(R.id.tv_item_department);
            convertView.setTag(holder);
        } else {
            holder = (SubstationViewHolder) convertView.getTag();
        }
        // Items are cast to Department, so the list must hold only Department objects; only the
        // name field is displayed.
        Department department = (Department) items.get(position);
        holder.departmentName.setText(department.name);
        return convertView;
    }
}
