/*
 * Shows one row per ContactInfo entry using the queue_deplist_item layout, and the row's single
 * TextView displays the entry's address. Recycled rows carry a DepartmentViewHolder in their tag,
 * so the view lookup runs once per inflated row.
 */
package com.brarevia.mobilehospital.ui.queue.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.catalog.ContactInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 科室列表的适配器。
 */
public final class DepartmentListAdapter extends BaseItemAdapter {
	
    public DepartmentListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	
    	DepartmentViewHolder holder;
        if (convertView == null) {
            holder = new DepartmentViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.queue_deplist_item, null);
            holder.departmentName = (TextView) convertView.findViewById(R.id.tv_item_department);
            convertView.setTag(holder);
        } else {
            holder = (DepartmentViewHolder) convertView.getTag();
        }
        // Items must be ContactInfo objects; any other type in the item list fails this cast when
        // the row is drawn.
        ContactInfo contactInfo = (ContactInfo) items.get(position);
        holder.departmentName.setText(contactInfo.address);
        return convertView;
    }
}
