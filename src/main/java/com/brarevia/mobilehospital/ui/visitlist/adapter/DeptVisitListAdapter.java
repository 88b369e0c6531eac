/*
 * Renders each OrderBean as one activity_visit_item row: its name as the department label, its
 * prescriptions as names in the am column and its tests in the pm column. addItemViews creates one
 * centered TextView per KeyValueBean and attaches a DeptExpertClickListener that holds that
 * entry's value and key. A tap on a name therefore opens that expert's detail screen.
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
import com.brarevia.mobilehospital.bean.report.OrderBean;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

import java.util.ArrayList;

public final class DeptVisitListAdapter extends BaseItemAdapter {
    private ArrayList items2;

    public DeptVisitListAdapter(Activity activity, ArrayList arrayList) {
        super(activity);
        this.items2 = new ArrayList();
        // The caller's list is kept by reference, so later additions to it show up once
        // notifyDataSetChanged is called.
        this.items2 = arrayList;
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
                // The value is handed over as the id and the key as the name; the listener packs
                // them back into a KeyValueBean of the same shape.
                textView.setOnClickListener(new DeptExpertClickListener(this, value, key));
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
            view = activity.getLayoutInflater().inflate(R.layout.activity_visit_item, (ViewGroup)null);
        }
        ((TextView) view.findViewById(R.id.dept_name)).setText(((OrderBean) this.items2.get(i)).getName());
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.am_visit_list);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.pm_visit_list);
        // Recycled rows keep the TextViews added for an earlier position, so both columns are
        // emptied before refilling to stop names accumulating.
        linearLayout.removeAllViews();
        linearLayout2.removeAllViews();
        // A null prescriptions or tests list simply leaves that column empty.
        if (((OrderBean) this.items2.get(i)).getPrescriptions() != null) {
            addItemViews(((OrderBean) this.items2.get(i)).getPrescriptions(), linearLayout);
        }
        if (((OrderBean) this.items2.get(i)).getTests() != null) {
            addItemViews(((OrderBean) this.items2.get(i)).getTests(), linearLayout2);
        }
        return view;
    }
}
