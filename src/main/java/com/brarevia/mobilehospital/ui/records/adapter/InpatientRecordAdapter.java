/*
 * Builds each row of the inpatient record list from a RecordItem in the superclass's items list.
 * It fills four labelled text views and an evaluate button through an InpatientViewHolder cached
 * in the row's tag. A blank field shows its label followed by "-". Evaluate-button taps come to
 * this adapter's onClick, which passes them straight on to the ItemClickListener given at
 * construction; the button's tag holds the row position for that listener to read.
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
import com.brarevia.mobilehospital.bean.record.RecordItem;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;

/**
 * 住院记录
 */
public final class InpatientRecordAdapter extends BaseItemAdapter implements View.OnClickListener {

    private LayoutInflater inflater;

    private String deptLabel = "住院科室: ";
    private String wardLabel = "病区名称";
    private String admitTimeLabel = "住院时间";
    private String dischargeTimeLabel = "出院时间";
    /**
     * Receives every evaluate-button click and is called without a null check, so the constructor
     * argument must not be null.
     */
    private ItemClickListener listener;

    public InpatientRecordAdapter(Activity activity, ItemClickListener listener) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InpatientViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // kept in its tag, so the layout ids must match the holder's fields.
        if (convertView == null) {
            holder = new InpatientViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.inhospital_list_item, null);
            holder.dept = (TextView) convertView.findViewById(R.id.dept);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.admitDate = (TextView) convertView.findViewById(R.id.inzyDate);
            holder.dischargeDate = (TextView) convertView.findViewById(R.id.outzyDate);
            holder.evaluateButton = (Button) convertView.findViewById(R.id.btn_evaluate);
            convertView.setTag(holder);
        } else {
            holder = (InpatientViewHolder) convertView.getTag();
        }

        RecordItem item = (RecordItem) items.get(position);
        if (!TextUtils.isEmpty(item.code)) {
            holder.dept.setText(deptLabel + item.code);
        } else {
            holder.dept.setText(deptLabel + "-");
        }
        if (!TextUtils.isEmpty(item.amount)) {
            // wardLabel has no trailing separator, so a value of "3A" shows as 病区名称3A.
            holder.name.setText(wardLabel + item.amount);
        } else {
            holder.name.setText(wardLabel + "-");
        }
        if (!TextUtils.isEmpty(item.name)) {
            holder.admitDate.setText(admitTimeLabel + DateUtils.formatDateOnly(item.name));
        } else {
            holder.admitDate.setText(admitTimeLabel + "-");
        }
        if (!TextUtils.isEmpty(item.unit)) {
            holder.dischargeDate.setText(dischargeTimeLabel + DateUtils.formatDateOnly(item.unit));
        } else {
            holder.dischargeDate.setText(dischargeTimeLabel + "-");
        }

        // The listener and tag are set on every bind, not only at inflation, so a recycled button
        // reports its current position rather than the one it was first built for.
        holder.evaluateButton.setOnClickListener(this);
        holder.evaluateButton.setTag(Integer.valueOf(position));

        return convertView;
    }

    @Override
    public void onClick(View v) {
        listener.click(v);
    }

}
