/*
 * Builds one statistics row per AppointmentInfo item: a heading from getTime and getDoctor, an
 * answer count from getTotal, and a nested list with one line per VisitRecord in getSlots showing
 * its label and how many chose it. Row views are recycled through a holder kept in the view tag.
 */
package com.brarevia.mobilehospital.ui.survey.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.AppointmentInfo;
import com.brarevia.mobilehospital.bean.VisitRecord;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

import java.util.ArrayList;

/**
 * 描述：评价结果统计页的适配类
 */
public final class AnalysisAdapter extends BaseItemAdapter {

    public AnalysisAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        AppointmentInfo info = (AppointmentInfo)getItem(paramInt);
        AnalysisViewHolder holder = null;
        // No view to reuse, so inflate the row and cache its three child views in a new holder.
        if (paramView == null) {
            // 新建
            paramView = activity.getLayoutInflater().inflate(R.layout.question_item, null);

            holder = new AnalysisViewHolder();
            holder.layout = (LinearLayout) paramView.findViewById(R.id.question_analysis_layout);
            holder.title = (TextView)paramView.findViewById(R.id.question_title);
            holder.count = (TextView)paramView.findViewById(R.id.answer_count);

            paramView.setTag(holder);
        } else {
            holder = (AnalysisViewHolder) paramView.getTag();
        }

        // For example, getTime "2" and getDoctor "Q" give the heading "2. Q".
        holder.title.setText(info.getTime() + ". " + info.getDoctor());
        holder.count.setText("已有" + info.getTotal() + "人答题");
        // Recycled rows still hold the option lines of the item they showed before; clearing first
        // keeps options from piling up across items.
        holder.layout.removeAllViews();

        // With null slots the row keeps only its heading and count.
        if(info.getSlots() != null){
            for(VisitRecord record : (ArrayList<VisitRecord>) info.getSlots()){
                View view = (View) activity.getLayoutInflater().inflate(R.layout.question_item_textview, null);
                ((TextView)view.findViewById(R.id.analyze_subject)).setText(record.getTime()+" "+record.getDept());
                ((TextView)view.findViewById(R.id.analyze_subject_count)).setText(String.valueOf(record.getCount())  + "人选择");
                holder.layout.addView(view);
            }
        }

        return paramView;
    }

}
