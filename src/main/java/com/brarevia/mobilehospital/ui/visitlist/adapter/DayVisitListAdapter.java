/*
 * Renders each ReportBean as one activity_visit_item row: its title as the department name, its
 * items as names in the am column and its images in the pm column. addItemViews builds one
 * TextView per KeyValueBean and attaches a DayExpertClickListener that carries that entry's value
 * and key. Tapping a name therefore opens the detail screen for that expert.
 */
package com.brarevia.mobilehospital.ui.visitlist.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.bean.report.ReportBean;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

import java.util.ArrayList;

public final class DayVisitListAdapter extends BaseItemAdapter {
    private ArrayList items3;

    public DayVisitListAdapter(Activity activity, ArrayList arrayList) {
        super(activity);
        this.items3 = new ArrayList();
        // The caller's list itself is kept, not a copy, so rows the caller adds to it appear after
        // notifyDataSetChanged.
        this.items3 = arrayList;
    }

    private void addItemViews(ArrayList arrayList, LinearLayout linearLayout) {
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 < arrayList.size()) {
                KeyValueBean keyValueBean = (KeyValueBean) arrayList.get(i2);
                String key = keyValueBean.getKey();
                String value = keyValueBean.getValue();
                TextView textView = new TextView(activity);
                textView.setTextSize(16.0f);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(activity.getResources().getColor(R.color.expert_visit_text_color));
                // The value goes in as the id and the key as the name; the listener turns them
                // back into a KeyValueBean of the same shape.
                textView.setOnClickListener(new DayExpertClickListener(this, value, key));
                linearLayout.addView(textView);
                textView.setText(key);
                i = i2 + 1;
            } else {
                return;
            }
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.activity_visit_item, (ViewGroup) null);
        }
        ((TextView) view.findViewById(R.id.dept_name)).setText(((ReportBean) this.items3.get(i)).getTitle());
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.am_visit_list);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.pm_visit_list);
        // A recycled row still holds the previous position's TextViews, so both columns are
        // cleared before refilling; otherwise names would pile up across rows.
        linearLayout.removeAllViews();
        linearLayout2.removeAllViews();
        // A null list leaves its column empty, just as an empty list does.
        if (((ReportBean) this.items3.get(i)).getItems() != null) {
            addItemViews(((ReportBean) this.items3.get(i)).getItems(), linearLayout);
        }
        if (((ReportBean) this.items3.get(i)).getImages() != null) {
            addItemViews(((ReportBean) this.items3.get(i)).getImages(), linearLayout2);
        }
        return view;
    }
}
