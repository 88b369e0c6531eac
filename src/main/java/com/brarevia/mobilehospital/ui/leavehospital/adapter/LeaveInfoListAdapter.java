/*
 * Shows the rows of the leave-hospital detail screen in two layouts. A PatientInfo with an empty
 * address is a subtotal row, drawn with the footer layout as zipCode followed by the yuan sign.
 * Any other item is a detail row that shows address, province, city and gender as type, name, unit
 * price and amount. Reporting two view types makes the ListView recycle only views of the same
 * kind, so each convertView's tag matches its branch.
 */
package com.brarevia.mobilehospital.ui.leavehospital.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PatientInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class LeaveInfoListAdapter extends BaseItemAdapter {

    public LeaveInfoListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the number of distinct values from getItemViewType, here 0 and 1.
        return 2;
    }

    // Rows with an empty type are subtotal rows
    @Override
    public final int getItemViewType(int position) {
    	PatientInfo item = (PatientInfo) items.get(position);
    	int type;
		// Every item needs a non-null address, since equals is called on it.
		if(item.getAddress().equals("")){
    		type = 0;
    	}else{
    		type = 1;
    	}
    	return type;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent){
        new PatientInfo();
        switch (getItemViewType(position)){
            case 0:
                TotalFeeViewHolder holder0;
                // Because the view type is reported, a non-null convertView here was built by this
                // branch and carries a TotalFeeViewHolder.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(R.layout.inpatient_fee_list_footer, null);
                    holder0 = new TotalFeeViewHolder();
                    holder0.totalMoney = (TextView) convertView.findViewById(R.id.total_money);
                    convertView.setTag(holder0);
                } else {
                    holder0 = (TotalFeeViewHolder) convertView.getTag();
                }

                PatientInfo item0 = (PatientInfo) items.get(position);
                // A subtotal of "12.50" displays as "12.50元".
                holder0.totalMoney.setText(new StringBuilder().append(item0.getZipCode()).append("元").toString());
                break;
            case 1:
                LeaveInfoViewHolder holder1;
                // A convertView reaching this branch was built for type 1, so its tag is a
                // LeaveInfoViewHolder.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(R.layout.inventory_info_list_item, null);
                    holder1 = new LeaveInfoViewHolder();
                    holder1.type = (TextView) convertView.findViewById(R.id.leave_info_type);
                    holder1.name = (TextView) convertView.findViewById(R.id.leave_info_name);
                    holder1.unitPrice = (TextView) convertView.findViewById(R.id.leave_info_unit_price);
                    holder1.amount = (TextView) convertView.findViewById(R.id.leave_info_amount);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (LeaveInfoViewHolder) convertView.getTag();
                }

                PatientInfo item1 = (PatientInfo) items.get(position);
                // Address, province, city and gender carry the fee type, item name, unit price and
                // amount for this screen.
                holder1.type.setText(item1.getAddress());
                holder1.name.setText(item1.getProvince());
                holder1.unitPrice.setText(item1.getCity());
                holder1.amount.setText(item1.getGender());
                break;
            default:
                break;
        }

        return convertView;
    }
}
