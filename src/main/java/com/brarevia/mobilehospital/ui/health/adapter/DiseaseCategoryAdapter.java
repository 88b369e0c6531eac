/*
 * Fills rows of the disease_category_list_item layout from CodePair items, showing each pair's
 * text field; IllnessCategoryListActivity uses it for its list.
 */
package com.brarevia.mobilehospital.ui.health.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.CodePair;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class DiseaseCategoryAdapter extends BaseItemAdapter
{
    public DiseaseCategoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DiseaseCategoryViewHolder holder;
        // Only a fresh row is inflated and searched for its TextView; a recycled row returns the
        // holder stored in its tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.disease_category_list_item, null);
            holder = new DiseaseCategoryViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (DiseaseCategoryViewHolder) view.getTag();
        }
        // An item that isn't a CodePair throws ClassCastException.
        CodePair category = (CodePair) items.get(position);
        holder.nameText.setText(category.text);

        return view;
    }
}
