/*
 * Renders call-info rows from the Appointment items held by BaseItemAdapter, and reuses recycled
 * row views through a CallInfoViewHolder stored as the view's tag. The name view is masked so only
 * its first one or two characters appear.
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
 * 待呼提示信息的适配器。
 */
public final class CallInfoAdapter extends BaseItemAdapter {

    public CallInfoAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        CallInfoViewHolder holder;
        // A row is inflated only when there is no view to recycle; the holder caches the four
        // TextViews so later binds skip findViewById.
        if (view == null) {
            holder = new CallInfoViewHolder();
            view = activity.getLayoutInflater().inflate(R.layout.queue_call_info_item, null);
            holder.number = (TextView) view.findViewById(R.id.no);
            holder.patientName = (TextView) view.findViewById(R.id.name);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.doctor = (TextView) view.findViewById(R.id.doctor);
            view.setTag(holder);
        } else {
            holder = (CallInfoViewHolder) view.getTag();
        }
        Appointment appointment = (Appointment) items.get(position);
        holder.number.setText(appointment.patientName);
        // 姓名只显示前几个字，其余用 * 遮挡
        if (appointment.time.length() > 2) {
        	holder.patientName.setText(appointment.time.substring(0, 2) + "*");
        } else {
        	// Values of two characters or fewer keep one character: a two-character value gives
        	// its first character plus *, and an empty string gives just *. Math.min keeps
        	// substring inside the string.
        	holder.patientName.setText(appointment.time.substring(0, Math.min(1, appointment.time.length())) + "*");
        }
        holder.date.setText(appointment.department);
        holder.doctor.setText(appointment.doctorName);
        return view;
    }
}
