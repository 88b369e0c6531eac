/*
 * Turns each Bill in the adapter's items into a row of the disease_category_list_item layout whose
 * name text shows the Bill's amount.
 */
package com.brarevia.mobilehospital.ui.health.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Bill;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class ComplicationAdapter extends BaseItemAdapter
{
    public ComplicationAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ComplicationViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its TextView
        // is looked up once and kept in the view's tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.disease_category_list_item, null);
            holder = new ComplicationViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ComplicationViewHolder) view.getTag();
        }
        Bill bill = (Bill) items.get(position);
        holder.nameText.setText(bill.amount);

        return view;
    }
}
