/*
 * Renders DeptDetail payment records as item_pay_record rows: address is the pre number, deptName
 * the order type, phone the date, deptCode the pay way and leader the amount. A record whose type
 * is "划价单支付" and whose remark is non-empty shows a tip layout and is labelled "门诊收费". Its select
 * button gets the hosting activity as click listener and carries the remark, pre number and date
 * as tags.
 */
package com.brarevia.mobilehospital.ui.user.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DeptDetail;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class PayRecordAdapter extends BaseItemAdapter {
	public PayRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		PayRecordViewHolder holder = null;

		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_pay_record,
					null);
			holder = new PayRecordViewHolder();
			holder.preNoView = (TextView) view
					.findViewById(R.id.tv_pay_record_preno);
			holder.orderTypeView = (TextView) view
					.findViewById(R.id.tv_pay_record_ordertype);
			holder.payWayView = (TextView) view
					.findViewById(R.id.tv_pay_record_payway);
			holder.amountView = (TextView) view
					.findViewById(R.id.tv_pay_record_amount);
			holder.dateView = (TextView) view
					.findViewById(R.id.tv_pay_record_date);
			holder.tipLayout = (LinearLayout) view
					.findViewById(R.id.layout_pay_record_tip);
			holder.selectButton = (Button) view
					.findViewById(R.id.bt_clinic_select);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PayRecordViewHolder) view.getTag();
		}
		DeptDetail record = (DeptDetail) items.get(position);
		if (record != null) {
			String preNo = record.getAddress();
			// An empty pre number hides its whole layout. Both branches set visibility because
			// rows are recycled.
			if(preNo.equals("")){
				view.findViewById(R.id.layout_preno).setVisibility(View.GONE);
			}else{
				view.findViewById(R.id.layout_preno).setVisibility(View.VISIBLE);
				holder.preNoView.setText(preNo);
			}
			String orderType = record.getDeptName();
			String remark = record.getRemark();
			String date = record.getPhone();
			
			if (orderType.equals("划价单支付") && !remark.isEmpty()) {
				holder.tipLayout.setVisibility(View.VISIBLE);
				holder.selectButton
						.setOnClickListener((View.OnClickListener) activity);
				orderType = "门诊收费";
				// The ids only serve as tag keys: layout_preno maps to the remark,
				// bt_clinic_select to the pre number and tv_pay_record_date to the date.
				holder.selectButton.setTag(R.id.layout_preno, remark);
				holder.selectButton.setTag(R.id.bt_clinic_select, preNo);
				holder.selectButton.setTag(R.id.tv_pay_record_date, date);
			} else {
				// Only the tip layout is hidden here; a recycled button keeps its earlier listener
				// and tags.
				holder.tipLayout.setVisibility(View.GONE);
			}
			
			holder.orderTypeView.setText(orderType);
			holder.payWayView.setText(record.getDeptCode());
			// The amount is wrapped in currency text, so leader "30" shows "￥30元".
			holder.amountView.setText("￥" + record.getLeader() + "元");
			holder.dateView.setText(date);
		}
		return view;
	}
}
