/*
 * Caches the four views of an order_select_card_item row so that recycled rows skip findViewById.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CardViewHolder {
    RelativeLayout itemLayout;
    TextView       nameView;
    TextView       idView;
    ImageView      checkView;
}
