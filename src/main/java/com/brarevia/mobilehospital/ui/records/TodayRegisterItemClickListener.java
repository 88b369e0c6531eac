/*
 * Opens TodayRegsterRecordDetailActivity for a tapped row of today's register list. It passes the
 * list activity's card item, the MedicalRecordBean the recordAdapter holds at that position, and
 * the position itself.
 */
package com.brarevia.mobilehospital.ui.records;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.patient.MedicalRecordBean;

final class TodayRegisterItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        MedicalRecordBean records = (MedicalRecordBean)activity.recordAdapter.getItem(position);
        TodayRegsterRecordDetailActivity.start(activity, activity.cardItem, records, position);
    }

    final TodayRegsterRecordListActivity activity;

    TodayRegisterItemClickListener(TodayRegsterRecordListActivity todayregsterrecordlistactivity)
    {
        activity = todayregsterrecordlistactivity;
    }
}
