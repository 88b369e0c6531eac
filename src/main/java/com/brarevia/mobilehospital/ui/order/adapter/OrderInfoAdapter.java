/*
 * Lists DoctorInfo slots. Each row shows a label built from the order type, the registered and
 * remaining counts, and a select button whose text, look and clickability follow the slot's status
 * fields. The host activity must implement OnClickListener, because enabled buttons send their
 * clicks to it and carry the row's DoctorInfo as their tag.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;
import com.brarevia.mobilehospital.utils.DeptUtils;

public final class OrderInfoAdapter extends BaseItemAdapter {
	/**the type of order*/
	private String orderType;
	
	public OrderInfoAdapter(Activity activity, String orderType) {
		super(activity);
		this.orderType = orderType;
	}
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		OrderInfoHolder holder = null;
		if (null == view) {
			view = activity.getLayoutInflater().inflate(R.layout.order_info_list_item, null);
			holder = new OrderInfoHolder();
			holder.typeView = (TextView) view.findViewById(R.id.tv_order_type);
			holder.hasView = (TextView) view.findViewById(R.id.tv_order_has);
			holder.remainView = (TextView) view.findViewById(R.id.tv_order_remain);
			holder.selectButton = (Button) view.findViewById(R.id.bt_order_select);
			view.setTag(holder);
		} else {
			holder = (OrderInfoHolder) view.getTag();
		}

		// The tag is set before any status check, so the button carries the row's DoctorInfo in
		// every state it can end in.
		holder.selectButton.setTag(getItem(position));

		holder.typeView.setText(getOrderInfoType(position));
		
		holder.hasView.setText(((DoctorInfo) getItem(position)).registerCount);
		
		String remain = ((DoctorInfo) getItem(position)).remainCount;
		
		holder.remainView.setText(remain);
		//当可预约数为零时，按钮显示为“号已约满”，按钮不可点击
        if (remain.equals("0")) {
        	holder.selectButton.setText(R.string.no_num_select);
        	holder.selectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_l));
        	holder.selectButton.setClickable(false);
        }else {
        	holder.selectButton.setText(R.string.select);
        	holder.selectButton.setBackgroundResource(R.drawable.user_regesit_button);
        	// On a recycled row this also makes the button clickable again, because
        	// View.setOnClickListener undoes an earlier setClickable(false).
        	holder.selectButton.setOnClickListener((OnClickListener) activity);
        }
        
		//当停诊状态为零时，按钮显示为“停诊”，按钮不可点击; 停诊状态为1时，按限号状态显示
        String stopStatus = ((DoctorInfo) getItem(position)).isValid;
        //限号状态为1时，按钮显示为“号已约满”，按钮不可点击；为0时按钮可点击
		String limitStatus = ((DoctorInfo) getItem(position)).isFull;
		// Status fields override the count. isValid "0" gives the stop text. isValid "1" with
		// isFull "1" or "0" resets the button. Any other or null value keeps what the count set.
		// For example, remain "3", isValid "1" and isFull "1" end as no_num_select and not
		// clickable.
		if (stopStatus != null) {
			if (stopStatus.equals("0")) {
				holder.selectButton.setText(R.string.stop_select);
				holder.selectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_l));
				holder.selectButton.setClickable(false);
			} else if (stopStatus.equals("1")) {
				if (limitStatus != null) {
					if (limitStatus.equals("1")) {
						holder.selectButton.setText(R.string.no_num_select);
						holder.selectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_l));
						holder.selectButton.setClickable(false);
					} else if (limitStatus.equals("0")) {
						holder.selectButton.setText(R.string.select);
						holder.selectButton.setBackgroundResource(R.drawable.user_regesit_button);
						holder.selectButton.setOnClickListener((OnClickListener) activity);
					}
				}
			}
		}
		
        
		return view;
	}
	/**
	 * For example, orderType "zb" gives specialDisease, then "[doctorName]", then the mapped
	 * seeTime. "zj" gives doctorName then the mapped seeTime. Any other type gives only the mapped
	 * seeTime.
	 */
	private String getOrderInfoType(int position) {
		DoctorInfo person = (DoctorInfo)getItem(position);
		StringBuilder result = new StringBuilder();
		if (orderType.equals("zb")) {
			result.append(person.specialDisease);
			result.append("[" + person.doctorName + "]");
		} else if (orderType.equals("zj")) {
			result.append(person.doctorName);
		}
		result.append(DeptUtils.getMapValue(activity, person.seeTime));
		return result.toString();
	}
}
