/*
 * Holds the three text views of an order row, which OrderRecordAdapter sets as the row's tag.
 */
package com.brarevia.mobilehospital.ui.records.adapter;

import android.widget.TextView;

final class OrderViewHolder {
    TextView time;    // 日期
    TextView dept;    // 科室
    TextView payStatus;
}
