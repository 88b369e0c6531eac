/*
 * Caches the number, time and confirm-button views of an order_num_list_item row.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.widget.Button;
import android.widget.TextView;

final class OrderNumHolder {
	TextView  numView;
	TextView  timeView;
	Button confirmButton;

}
