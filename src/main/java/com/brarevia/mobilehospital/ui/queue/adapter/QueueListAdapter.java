/*
 * Binds Appointment entries to rows of the queue_list_item layout, and recycles row views through
 * a QueueViewHolder kept in the tag. Five appointment fields are copied into five TextViews, and
 * two of them are wrapped in fixed Chinese text.
 */
package com.brarevia.mobilehospital.ui.queue.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.catalog.Appointment;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 排队列表的适配器。
 */
public final class QueueListAdapter extends BaseItemAdapter {

    public QueueListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        QueueViewHolder holder;
        if (convertView == null) {
            holder = new QueueViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.queue_list_item, null);
            holder.number = (TextView) convertView.findViewById(R.id.no);
            holder.doctor = (TextView) convertView.findViewById(R.id.doctor);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.seq = (TextView) convertView.findViewById(R.id.seq);
            convertView.setTag(holder);
        } else {
            holder = (QueueViewHolder) convertView.getTag();
        }
        Appointment appointment = (Appointment) items.get(position);
        // patientName gets 号 appended and status is wrapped as 第…位, so a status of 3 reads 第3位.
        holder.number.setText(appointment.patientName + "号");
        holder.seq.setText("第" + appointment.status + "位");
        holder.doctor.setText(appointment.doctorName);
        holder.date.setText(appointment.department);
        // The type view receives the appointment's id field unchanged.
        holder.type.setText(appointment.id);
        return convertView;
    }
}
