/*
 * Fills mz_bill_list_item rows from the Registration entries in BaseItemAdapter's items, keeping a
 * MedicalBillViewHolder in each row's tag for reuse. Four fields are shown: phone as the name,
 * doctor as the unit price, time as the amount and remark as the price.
 */
package com.brarevia.mobilehospital.ui.user.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Registration;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

import java.text.DecimalFormat;

public final class MedicalBillAdapter extends BaseItemAdapter {

	public MedicalBillAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		MedicalBillViewHolder holder;
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.mz_bill_list_item, null);
			holder = new MedicalBillViewHolder();
			holder.nameView = (TextView) view
					.findViewById(R.id.leave_info_name);
			holder.unitPriceView = (TextView) view
					.findViewById(R.id.leave_info_unit_price);
			holder.amountView = (TextView) view
					.findViewById(R.id.leave_info_amount);
			holder.priceView = (TextView) view
					.findViewById(R.id.leave_info_price);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MedicalBillViewHolder) view.getTag();
		}
		Registration registration = new Registration();
		registration = (Registration) items.get(position);
		holder.nameView.setText(registration.getPhone());
		// doctor is parsed as a number; a non-numeric string makes Double.valueOf throw
		// NumberFormatException.
		Double price = Double.valueOf(registration.getDoctor());
		// "##.##" prints at most two fraction digits and drops trailing zeros in the default
		// locale: 12.5 shows "12.5", 3.456 shows "3.46" and 7.0 shows "7".
		DecimalFormat df = new DecimalFormat("##.##");
		holder.unitPriceView.setText(df.format(price));
		holder.amountView.setText(registration.getTime());
		holder.priceView.setText(registration.getRemark());
		return view;
	}
}
