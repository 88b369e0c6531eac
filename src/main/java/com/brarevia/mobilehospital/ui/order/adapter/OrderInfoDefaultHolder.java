/*
 * Caches the label, the two count fields and the select button of an order_info_list_item row.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.widget.Button;
import android.widget.TextView;

final class OrderInfoDefaultHolder {
	TextView typeView;
	TextView hasView;
	TextView remainView;
	Button selectButton;
}
