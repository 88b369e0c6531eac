/*
 * Caches the four views of an order_select_card_item row so recycled rows avoid repeated
 * findViewById calls.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TodayCardViewHolder {
    RelativeLayout itemLayout;
    TextView       nameView;
    TextView       idView;
    ImageView      checkView;
}
