/*
 * Builds each order record row from a MedicalRecordBean in the superclass's items list. The row's
 * three text views are cached in an OrderViewHolder stored as its tag. The status text is chosen
 * from the bean's prescription value.
 */
package com.brarevia.mobilehospital.ui.records.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.MedicalRecordBean;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 订单记录适配器
 */
public final class OrderRecordAdapter extends BaseItemAdapter {

    public OrderRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A row is inflated only when none is offered for reuse; a recycled row brings its holder
        // back through getTag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.order_record_list_item, null);
            holder = new OrderViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.dept = (TextView) convertView.findViewById(R.id.dept);
            holder.payStatus = (TextView) convertView.findViewById(R.id.pay_status);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        MedicalRecordBean bean = (MedicalRecordBean) items.get(position);
        holder.time.setText(bean.getType());  // 时间
        holder.dept.setText(bean.getDoctor()); // 科室
        String pay;                           // 接诊状态
        // There are three cases: null gives "--", exactly "1" gives 已接诊, and any other string,
        // including an empty one, gives 未接诊.
        if (bean.getPrescription() == null) {
            pay = "--";
        } else {
            pay = "1".equals(bean.getPrescription()) ? "已接诊" : "未接诊";
        }
        holder.payStatus.setText(pay);

        return convertView;
    }
}
