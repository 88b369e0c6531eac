/*
 * Shows a list of DiseaseDetail items, one row each, by putting each item's diseaseName into the
 * name TextView of a disease_category_list_item row.
 */
package com.brarevia.mobilehospital.ui.health.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class DiseaseSearchAdapter extends BaseItemAdapter
{
    public DiseaseSearchAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DiseaseSearchViewHolder holder;
        // The row is inflated and the TextView looked up only when there is no view to recycle;
        // the holder kept in the tag spares that work on later calls.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.disease_category_list_item, null);
            holder = new DiseaseSearchViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (DiseaseSearchViewHolder) view.getTag();
        }
        // The cast throws ClassCastException for an item that isn't a DiseaseDetail.
        DiseaseDetail CategoryDetail = (DiseaseDetail) items.get(position);
        holder.nameText.setText(CategoryDetail.diseaseName);

        return view;
    }
}
