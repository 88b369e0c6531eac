package com.brarevia.mobilehospital.ui.message.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.AddressInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * Lists message items with time, title and content
 */
public final class UnreadMessageAdapter extends BaseItemAdapter {

    /**
     * @param activity the activity on which the adapter display data
     */
    public UnreadMessageAdapter(final Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // Builds a row of message_list_item, or reuses a recycled one. The holder is stored in the
        // view tag so later rebinds skip findViewById.
        View view;
        UnreadMessageViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is cached.
        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(R.layout.message_list_item, null);
            holder = new UnreadMessageViewHolder();
            holder.timeView = (TextView) view.findViewById(R.id.message_time);
            holder.titleView = (TextView) view.findViewById(R.id.message_title);
            holder.contentView = (TextView) view.findViewById(R.id.message_content);
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled row always carries the holder set when it was first inflated.
            holder = (UnreadMessageViewHolder) view.getTag();
        }

        // The list is expected to hold AddressInfo objects. Any other type throws
        // ClassCastException here.
        final AddressInfo report = (AddressInfo) items.get(position);
        holder.timeView.setText(report.district);
        holder.titleView.setText(report.province);
        holder.contentView.setText(report.city);

        return view;
    }
}
