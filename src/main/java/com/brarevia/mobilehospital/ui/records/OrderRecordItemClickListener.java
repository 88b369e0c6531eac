/*
 * Opens the detail screen for a tapped order record. It reads the row from the list activity's
 * adapter by position, then starts OrderRecordDetailActivity with the activity's card item, that
 * record and the row position.
 */
package com.brarevia.mobilehospital.ui.records;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.patient.OrderRecord;

final class OrderRecordItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        OrderRecord item = (OrderRecord)activity.adapter.getItem(position);
        OrderRecordDetailActivity.start(activity, activity.cardItem, item, position);
    }

    OrderRecordItemClickListener(OrderRecordListActivity orderrecordlistactivity)
    {
        activity = orderrecordlistactivity;
    }

    final OrderRecordListActivity activity;
}
