/*
 * Lists surveys as numbered rows, each showing an ItemStat's code as the title, and reuses row
 * views through a holder stored in the view tag.
 */
package com.brarevia.mobilehospital.ui.survey.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ItemStat;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 描述：问卷列表页适配
 */
public final class SurveyListAdapter extends BaseItemAdapter {

    public SurveyListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SurveyListViewHolder holder = null;
        if (convertView == null) {
            // 新建
            convertView = activity.getLayoutInflater().inflate(R.layout.survey_list_item, null);

            holder = new SurveyListViewHolder();
            holder.sortCode = (TextView)convertView.findViewById(R.id.survey_sortcode);
            holder.title = (TextView)convertView.findViewById(R.id.survey_title);

            convertView.setTag(holder);
        } else {
            holder = (SurveyListViewHolder) convertView.getTag();
        }

        // Items are cast to ItemStat, so the list given to this adapter must hold only ItemStat
        // objects.
        ItemStat stat = (ItemStat) items.get(position);

        // Numbering starts at 1, so position 0 shows "1"; String.valueOf is needed because setText
        // with a bare int would look up a string resource.
        holder.sortCode.setText(String.valueOf(position + 1));
        holder.title.setText(stat.getCode());


        return convertView;
    }
}
