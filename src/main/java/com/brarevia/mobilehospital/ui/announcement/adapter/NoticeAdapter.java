/*
 * Renders each row as a group heading followed by one child view per record in the group. getView
 * reuses the NoticeViewHolder cached on a recycled view. It titles the row with the group name and
 * the weekday that name falls on, using the shared static formatter and calendar. Each record's
 * child view starts AnnouncementInfoActivity through NoticeClickListener when tapped.
 */
package com.brarevia.mobilehospital.ui.announcement.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.GroupInfo;
import com.brarevia.mobilehospital.bean.MedicalRecord;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * @Description 公告Adapter
 */
public final class NoticeAdapter extends BaseItemAdapter {

    /** 日期格式 */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /** 用于计算星期几的日历 */
    private static Calendar calendar = Calendar.getInstance();

    /** 获取星期几 */
    private static String[] weekDays = new String[] {"星期日", "星期一", "星期二", "星期三",
            "星期四", "星期五", "星期六"};

    /**
     * constructed
     * 
     * @param activity 上下文
     */
    public NoticeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupInfo info = (GroupInfo) getItem(position);
        NoticeViewHolder viewHolder;
        // A new row is inflated and its two views are looked up once, then stored as the view's
        // tag so recycled rows skip findViewById.
        if (null == convertView) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.notice_item, null);
            viewHolder = new NoticeViewHolder();
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.notice_title);
            viewHolder.layout = (LinearLayout) convertView
                    .findViewById(R.id.notice_layout);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (NoticeViewHolder) convertView.getTag();
        }

        String dayString = null;
        try {
            // The name is expected in yyyy-MM-dd form; the midnight time suffix is appended so the
            // string fits the formatter's full pattern.
            Date date = dateFormat.parse(info.getName() + " 00:00:00");
            calendar.setTime(date);

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to
            // 6, matching weekDays; a Sunday gives index 0 and the first entry.
            int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayIndex < 0) {
                dayIndex = 0;
            }
            dayString = weekDays[dayIndex];
        }
        catch (ParseException e) {
            // On a parse failure dayString stays null, and the heading shows the name followed by
            // the text null.
            e.printStackTrace();
        }

        viewHolder.title.setText(info.getName() + "   ,   " + dayString);
        // Clears the children left from the group this view last showed; otherwise a recycled row
        // would keep the old records under the new heading.
        viewHolder.layout.removeAllViews();

        if (info.getItems() != null && info.getItems().size() > 0) {
            for (MedicalRecord item : (ArrayList<MedicalRecord>) info.getItems()) {
                LayoutInflater inflater = activity.getLayoutInflater();
                View child = inflater.inflate(R.layout.notice_item_textview,
                        null);

                TextView titleTextView = (TextView) child
                        .findViewById(R.id.notice_textview_title);
                titleTextView.setText(item.getGender());

                // The record's name becomes the id handed to the click listener, while gender,
                // phone and diagnosis fill the title, time and writer views.
                String id = item.getName();
                TextView timeTextView = (TextView) child
                        .findViewById(R.id.notice_textview_time);
                timeTextView.setText(item.getPhone());

                TextView writerTextView = (TextView) child
                        .findViewById(R.id.notice_textview_writer);
                writerTextView.setText(item.getDiagnosis());

                viewHolder.layout.addView(child);
                child.setOnClickListener(new NoticeClickListener(this, id));
            }
        }
        return convertView;
    }
}
