package com.brarevia.mobilehospital.ui.announcement.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * @Description AnnoceViewHolder
 */
final class NoticeViewHolder {

    /** 公告标题 */
    TextView title;

    /** 布局 */
    LinearLayout layout;

}
