/*
 * Lists LoginInfo items in disease_category_list_item rows, putting each item's password field
 * into the row's name TextView.
 */
package com.brarevia.mobilehospital.ui.health.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.LoginInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class SymptomAdapter extends BaseItemAdapter
{
    public SymptomAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        SymptomViewHolder holder;
        // Rows are inflated only when Android passes no view to recycle; the holder in the tag
        // then carries the TextView to later calls.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.disease_category_list_item, null);
            holder = new SymptomViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (SymptomViewHolder) view.getTag();
        }
        // An item of another type throws ClassCastException here.
        LoginInfo login = (LoginInfo) items.get(position);
        holder.nameText.setText(login.password);

        return view;
    }
}
