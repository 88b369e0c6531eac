/*
 * Holds the time and fee text views of one inventory row so a recycled view needs no lookup.
 */
package com.brarevia.mobilehospital.ui.leavehospital.adapter;

import android.widget.TextView;

final class InventoryViewHolder {
    TextView time;
    TextView fee;
}
