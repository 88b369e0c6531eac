/*
 * List adapter that draws each OrderRecord as a row showing its reserve date, its department name
 * and a pay-status label. It reuses rows through an OrderRecordViewHolder stored in each view's
 * tag.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.OrderRecord;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class OrderRecordListAdapter extends BaseItemAdapter {

	public OrderRecordListAdapter(Activity activity) {
		super(activity);
	}


    public View getView(int position, View convertView, ViewGroup parent) {
        OrderRecordViewHolder holder = null;
        // A fresh row is inflated and its views are looked up once; a recycled row gets them back
        // from its tag, so every convertView passed in must have come from this method.
        if(convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.order_record_list_item, null);
            holder = new OrderRecordViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.dept = (TextView) convertView.findViewById(R.id.dept);
            holder.payStatus = (TextView) convertView.findViewById(R.id.pay_status);
            convertView.setTag(holder);                
        } else {
            holder = (OrderRecordViewHolder) convertView.getTag();
        }

        OrderRecord item = (OrderRecord) items.get(position);
        holder.time.setText(item.reserveDate);
        holder.dept.setText(item.departmentName);
        // Only a payStatusId of "0" or "1" maps to a fixed label; null or any other value keeps
        // the "--" placeholder.
        String payStatus = "--";
        if("0".equals(item.payStatusId)) {payStatus = "未缴费";}
        else if("1".equals(item.payStatusId)) {payStatus = "已缴费";}        
        holder.payStatus.setText(payStatus);
        return convertView;
    }


}
