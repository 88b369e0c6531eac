/*
 * Builds each outpatient record row from a RecordEntry in the superclass's items list, filling the
 * date, name, department and doctor views held in an OutpatientViewHolder. An empty value is shown
 * as "-", keeping the label where the field has one. The evaluate button is wired to this adapter,
 * which forwards every click to the ItemClickListener given at construction; the button's tag
 * carries the row position.
 */
package com.brarevia.mobilehospital.ui.records.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.record.RecordEntry;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;

/**
 * 门诊记录适配器
 */
public final class OutpatientRecordAdapter extends BaseItemAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private String dateLabel = "日期 : ";
    private String deptLabel = "科室 : ";
    private String doctorLabel = "医生 : ";
    private ItemClickListener listener; // 评价监听

    public OutpatientRecordAdapter(Activity activity, ItemClickListener listener) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OutpatientViewHolder holder;
        // The holder is built only for a newly inflated row; a recycled row brings its holder back
        // from getTag.
        if (convertView == null) {
            holder = new OutpatientViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.outpatient_list_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.doctor = (TextView) convertView.findViewById(R.id.doctor);
            holder.dept = (TextView) convertView.findViewById(R.id.dept);
            holder.evaluateButton = (Button) convertView.findViewById(R.id.btn_evaluate);
            convertView.setTag(holder);
        } else {
            holder = (OutpatientViewHolder) convertView.getTag();
        }

        RecordEntry entry = (RecordEntry) items.get(position);
        // label is passed to DateUtils.formatDateOnly only when it is non-empty, so an empty value
        // gives 日期 : - without reaching the formatter.
        if (!TextUtils.isEmpty(entry.label)) {
            holder.time.setText(dateLabel + DateUtils.formatDateOnly(entry.label));
        } else {
            holder.time.setText(dateLabel + "-");
        }
        // The name view shows entry.id with no label; a null or empty value gives a bare "-".
        if (entry.id != null && !TextUtils.isEmpty(entry.id)) {
            holder.name.setText(entry.id);
        } else {
            holder.name.setText("-");
        }
        // 科室
        if (TextUtils.isEmpty(entry.remark)) {
            holder.dept.setText(deptLabel + "-");
        } else {
            holder.dept.setText(deptLabel + entry.remark);
        }
        // 医生
        if (TextUtils.isEmpty(entry.value)) {
            holder.doctor.setText(doctorLabel + "-");
        } else {
            holder.doctor.setText(doctorLabel + entry.value);
        }

        // These are reset on each bind so that a recycled row's button carries this position, not
        // a stale one.
        holder.evaluateButton.setOnClickListener(this);
        holder.evaluateButton.setTag(Integer.valueOf(position));

        return convertView;
    }

    @Override
    public void onClick(View v) {
        listener.click(v);
    }
}
