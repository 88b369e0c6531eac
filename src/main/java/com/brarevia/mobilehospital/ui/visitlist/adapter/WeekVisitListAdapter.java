/*
 * Renders each ReportBean as one activity_visit_item_version2 row. The row shows its summary as
 * the date, the weekday derived from that date, and the names from its items and images lists in
 * the am and pm columns. Unlike the day and department adapters, the names here are plain padded
 * TextViews with no click handler. getView parses the summary with the shared static formatter and
 * calendar, then indexes weekdayNames by the calendar's day of week.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class WeekVisitListAdapter extends BaseItemAdapter {
    private ArrayList items4;
    
    /**
     * Shared by every instance. The summary holds only the date part, so getView appends "
     * 00:00:00" to match this pattern before parsing.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static Calendar calendar = Calendar.getInstance();
    
    /**
     * Ordered to match Calendar.DAY_OF_WEEK minus one: SUNDAY is 1 and gives index 0, and SATURDAY
     * is 7 and gives index 6.
     */
    private static String[] weekdayNames = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    public WeekVisitListAdapter(Activity activity, ArrayList arrayList) {
        super(activity);
        this.items4 = new ArrayList();
        // The list passed in is kept by reference, so rows added to it by the caller show up after
        // notifyDataSetChanged.
        this.items4 = arrayList;
    }

    private void addItemViews(ArrayList arrayList, LinearLayout linearLayout) {
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 < arrayList.size()) {
                KeyValueBean keyValueBean = (KeyValueBean) arrayList.get(i2);
                String key = keyValueBean.getKey();
                keyValueBean.getValue();
                TextView textView = new TextView(activity);
                textView.setTextSize(16.0f);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(activity.getResources().getColor(R.color.expert_visit_text_color));
                // setPadding takes pixels, so this adds 10 px above and below each name, not 10
                // dp.
                textView.setPadding(0, 10, 0, 10);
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
            view = activity.getLayoutInflater().inflate(R.layout.activity_visit_item_version2, (ViewGroup) null);
        }
        
        TextView theDay = (TextView) view.findViewById(R.id.the_day);
        TextView theWeek = (TextView) view.findViewById(R.id.the_week);
        
        try {
            String date = ((ReportBean) items4.get(i)).getSummary() + " 00:00:00";
            
            Date curDate =  dateFormat.parse(date);
            
            // The static calendar is set to this row's date before it is read, so no earlier row's
            // date carries over.
            calendar.setTime(curDate);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek < 0) {
                dayOfWeek = 0;
            }
            String weekdayName = weekdayNames[dayOfWeek];
            theWeek.setText(weekdayName);
        } catch (ParseException e) {
            e.printStackTrace();
            theWeek.setText(null);
        }
        
        theDay.setText(((ReportBean) items4.get(i)).getSummary());
        
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.am_visit_list);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.pm_visit_list);
        // Recycled rows keep the TextViews from their previous position, so both columns are
        // cleared before refilling.
        linearLayout.removeAllViews();
        linearLayout2.removeAllViews();
        if (((ReportBean) this.items4.get(i)).getItems() != null) {
            addItemViews(((ReportBean) this.items4.get(i)).getItems(), linearLayout);
        }
        if (((ReportBean) this.items4.get(i)).getImages() != null) {
            addItemViews(((ReportBean) this.items4.get(i)).getImages(), linearLayout2);
        }
        return view;
    }
}
