/*
 * Shows each Map item's "value" as the row text and keeps its "key" as the row's tag, so click
 * handling can recover it.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

import java.util.Map;

public final class OrderTypeAdapter extends BaseItemAdapter {

	public OrderTypeAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(final int position,View view,ViewGroup parent) {
		TextView type = null;
        if (null == view) {
        	// The fragment_order_type_list_item root is used directly as a TextView, so a recycled
        	// view is cast straight back to one.
        	type = (TextView)activity.getLayoutInflater().inflate(R.layout.fragment_order_type_list_item, null);
        }else type = (TextView)view;
        type.setTag(((Map)items.get(position)).get("key"));
        type.setText((CharSequence)((Map)items.get(position)).get("value"));

        return type;
	}
}
