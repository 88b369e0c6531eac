/*
 * Shows CodePair items as rows of disease_category_list_item, each row's name TextView set to the
 * pair's text.
 */
package com.brarevia.mobilehospital.ui.health.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.CodePair;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class SubCategoryAdapter extends BaseItemAdapter
{
    public SubCategoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SubCategoryViewHolder holder;
        // With no view to recycle, a row is inflated and its TextView cached in the tag; a
        // recycled row yields that holder, so only the text changes.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.disease_category_list_item, null);

            holder = new SubCategoryViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (SubCategoryViewHolder) view.getTag();
        }
        // An item that isn't a CodePair throws ClassCastException.
        CodePair category = (CodePair) items.get(position);
        holder.nameText.setText(category.text);

        return view;

    }
}
