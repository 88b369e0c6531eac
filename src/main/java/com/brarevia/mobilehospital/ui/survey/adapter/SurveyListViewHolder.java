/*
 * Caches the number and title views of one survey list row.
 */
package com.brarevia.mobilehospital.ui.survey.adapter;

import android.widget.TextView;

/**
 * 描述：问卷列表页数据视图适配
 */
final class SurveyListViewHolder {
    public TextView sortCode;
    public TextView title;
}
