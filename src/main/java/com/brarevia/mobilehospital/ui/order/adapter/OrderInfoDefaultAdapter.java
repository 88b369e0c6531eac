/*
 * Lists ProfileBean items in the order_info_list_item row layout. The label comes from email and
 * education, and the two middle columns come from nation and idType. The select button's state is
 * decided from height, weight, bloodType and idType. Enabled buttons carry the item as their tag
 * and send clicks to the host activity, which must implement OnClickListener.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.ProfileBean;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class OrderInfoDefaultAdapter extends BaseItemAdapter {
	/**the type of order*/
	private String orderType;
	/**text shown when the order type is neither zb nor zj*/
	private String defaultText;
	
	public OrderInfoDefaultAdapter(Activity activity, String orderType, String defaultText) {
		super(activity);
		this.orderType = orderType;
		this.defaultText = defaultText;
	}
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		OrderInfoDefaultHolder holder = null;
		if (null == view) {
			view = activity.getLayoutInflater().inflate(R.layout.order_info_list_item, null);
			holder = new OrderInfoDefaultHolder();
			holder.typeView = (TextView) view.findViewById(R.id.tv_order_type);
			holder.hasView = (TextView) view.findViewById(R.id.tv_order_has);
			holder.remainView = (TextView) view.findViewById(R.id.tv_order_remain);
			holder.selectButton = (Button) view.findViewById(R.id.bt_order_select);
			view.setTag(holder);
		} else {
			holder = (OrderInfoDefaultHolder) view.getTag();
		}

		// The tag is set for every row, before any branch decides whether the button is enabled.
		holder.selectButton.setTag(getItem(position));

		holder.typeView.setText(getOrderInfoType(position));

		holder.hasView.setText(((ProfileBean) getItem(position)).getNation());

		String idType = ((ProfileBean) getItem(position)).getIdType();

		holder.remainView.setText(idType);

		String bloodType = ((ProfileBean) getItem(position)).getBloodType();
		String height = ((ProfileBean) getItem(position)).getHeight();
		String weight = ((ProfileBean) getItem(position)).getWeight();

		// A height counts as present only when it is non-null, non-empty and not the literal text
		// "null". In that case "0" gives stop_select, weight "1" gives no_num_select, and any
		// other weight enables the button. For example, height "170" with weight "2" ends enabled.
		if (null != height && height.length() > 0 && !height.equals("null")) {
			if ("0".equals(height)) {
				holder.selectButton.setText(R.string.stop_select);
				holder.selectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_l));
				holder.selectButton.setClickable(false);
			} else {
				if (weight.equals("1")) {
					holder.selectButton.setText(R.string.no_num_select);
					holder.selectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_l));
					holder.selectButton.setClickable(false);
				} else {
					holder.selectButton.setText(R.string.select);
					holder.selectButton.setBackgroundResource(R.drawable.user_regesit_button);
					// Setting a listener also makes the button clickable again on a recycled row
					// that an earlier item disabled.
					holder.selectButton.setOnClickListener((OnClickListener) activity);
				}
			}
		} else {
			// Without a height, a bloodType of "0" hands the decision to idType: "0" disables the
			// button with no_num_select, and any other value enables it. A bloodType other than
			// "0", including null, gives stop_select.
			if ("0".equals(bloodType)) {
				if (idType.equals("0")) {
					holder.selectButton.setText(R.string.no_num_select);
					holder.selectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_l));
					holder.selectButton.setClickable(false);
				} else {
					holder.selectButton.setText(R.string.select);
					holder.selectButton.setBackgroundResource(R.drawable.user_regesit_button);
					holder.selectButton.setOnClickListener((OnClickListener) activity);
				}
			} else {
				holder.selectButton.setText(R.string.stop_select);
				holder.selectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_l));
				holder.selectButton.setClickable(false);
			}

		}
		
        
		return view;
	}
	/**
	 * "zb" yields the email followed by the education in brackets, and "zj" yields the education
	 * alone. Any other type falls back to defaultText. For example, "zb" with email "a" and
	 * education "b" gives "a[b]".
	 */
	private String getOrderInfoType(int position) {
		ProfileBean person = (ProfileBean)getItem(position);
		StringBuilder result = new StringBuilder();
		if (orderType.equals("zb")) {
			result.append(person.getEmail());
			result.append("[" + person.getEducation() + "]");
		} else if (orderType.equals("zj")) {
			result.append(person.getEducation());
		} else {
			result.append(defaultText);
		}
		return result.toString();
	}
}
