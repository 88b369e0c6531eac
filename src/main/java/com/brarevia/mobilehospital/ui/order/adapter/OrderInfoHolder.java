/*
 * Holds the type, registered, remaining and select-button views of one order_info_list_item row.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.widget.Button;
import android.widget.TextView;

final class OrderInfoHolder {
	TextView typeView;
	TextView hasView;
	TextView remainView;
	Button selectButton;
}
