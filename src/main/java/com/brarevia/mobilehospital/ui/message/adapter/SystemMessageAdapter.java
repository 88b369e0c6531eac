package com.brarevia.mobilehospital.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.NamePhone;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * Lists message items with title and content
 */
public final class SystemMessageAdapter extends BaseItemAdapter {

    /**
     * creates the adapter without an activity
     */
    protected SystemMessageAdapter() {
        // The activity passed to the base adapter is null. getView inflates through the parent's context.
        super(null);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // Rows use the same message_list_item layout as the other message adapters. The holder is
        // cached in the view tag.
        View view;
        SystemMessageViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, null);
            holder = new SystemMessageViewHolder();
            holder.timeView = (TextView) view.findViewById(R.id.message_time);
            holder.titleView = (TextView) view.findViewById(R.id.message_title);
            holder.contentView = (TextView) view.findViewById(R.id.message_content);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SystemMessageViewHolder) view.getTag();
        }

        // The list is expected to hold NamePhone objects. Any other type throws
        // ClassCastException.
        final NamePhone report = (NamePhone) items.get(position);
        // Only the title and content are set. The time view keeps whatever text the layout or a
        // recycled row left in it.
        holder.titleView.setText(report.name);
        holder.contentView.setText(report.phone);

        return view;
    }
}
