/*
 * Renders TitleValue items as rows of the baike_list_item layout, each with a text and an icon.
 * The text comes from the item's value, while its title code picks the icon; holders cached in
 * view tags let recycled rows skip inflating and view lookups.
 */
package com.brarevia.mobilehospital.ui.health.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.TitleValue;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class IllnessCategoryAdapter extends BaseItemAdapter
{
    public IllnessCategoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        IllnessCategoryViewHolder holder;
        // A new row gets both its TextView and ImageView found once and stored together in its
        // tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.baike_list_item, null);
            holder = new IllnessCategoryViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (IllnessCategoryViewHolder) view.getTag();
        }
        TitleValue value = (TitleValue) items.get(position);

        holder.nameText.setText(value.value);
        // Every branch sets an icon, so a recycled row never keeps the previous item's image.
        // Codes are compared as exact strings: "01" matches, "1" does not, and a null or unknown
        // title reaches the default bg_article_title_logo2.
        if ("01".equals(value.title)) {
            holder.iconView.setImageResource(R.drawable.health_catagory_type_child);
        } else if ("02".equals(value.title)) {
            holder.iconView.setImageResource(R.drawable.health_catagory_type_food);
        } else if ("03".equals(value.title)) {
            holder.iconView.setImageResource(R.drawable.health_catagory_type_care);
        } else if ("04".equals(value.title)) {
            holder.iconView.setImageResource(R.drawable.health_catagory_type_reduce);
        } else if ("05".equals(value.title)) {
            holder.iconView.setImageResource(R.drawable.health_catagory_type_female);
        } else if ("06".equals(value.title)) {
            holder.iconView.setImageResource(R.drawable.health_catagory_type_cosmetology);
        } else if ("07".equals(value.title)) {
            holder.iconView.setImageResource(R.drawable.health_catagory_type_news);
        } else {
            holder.iconView.setImageResource(R.drawable.bg_article_title_logo2);
        }
        return view;
    }
}
