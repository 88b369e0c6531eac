/*
 * Shows String-array items as rows with a number, a time and a confirm button. Every confirm click
 * is handed to the host activity, which must implement OnClickListener.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 号码适配器
 **/
public final class OrderNumAdapter extends BaseItemAdapter {

	public OrderNumAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		String[] data = (String[]) getItem(position);
		// An item needs at least two entries, one for the number view and one for the time view;
		// null or shorter items get no view.
		if (data == null || data.length < 2) {
			return null;
		}
		OrderNumHolder holder = null;
		if (null == view) {
			view = activity.getLayoutInflater().inflate(R.layout.order_num_list_item, null);
			holder = new OrderNumHolder();
			holder.numView = (TextView) view.findViewById(R.id.tv_order_num);
			holder.timeView = (TextView) view.findViewById(R.id.tv_order_time);
			holder.confirmButton = (Button) view.findViewById(R.id.bt_order_confirm);
			view.setTag(holder);
		} else {
			holder = (OrderNumHolder) view.getTag();
		}
		// The whole array is joined with "|" into the button tag, while only the first two entries
		// are shown. For example, {"5", "09:00", "A"} becomes "5|09:00|A".
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			str.append(data[i]);
			if (i < data.length -1) {
				str.append("|");
			}
		}
		holder.numView.setText(data[0]);
		holder.timeView.setText(data[1]);

		holder.confirmButton.setTag(str.toString());
		holder.confirmButton.setOnClickListener((OnClickListener) activity);

		return view;
	}
}
